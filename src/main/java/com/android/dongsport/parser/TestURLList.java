package com.android.dongsport.parser;

import java.io.Serializable;

/**
 * body of the address-test reply (TestURLParser); no screen reads its fields.
 */
public class TestURLList implements Serializable {
}
