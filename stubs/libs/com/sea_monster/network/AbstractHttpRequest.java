// Stand-in for sea_monster's com.sea_monster.network.AbstractHttpRequest, which no registry serves: a request whose answer comes to an ApiCallback.
package com.sea_monster.network;

public abstract class AbstractHttpRequest<T> {
}
