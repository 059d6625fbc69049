// Stand-in for sea_monster's com.sea_monster.exception.BaseException, which no registry serves: why a request failed.
package com.sea_monster.exception;

public class BaseException extends Exception {
}
