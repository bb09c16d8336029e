package com.cn.telvalio.constant;

/** Names of the extras the other version's screens hand each other. */
public class IntentKeys {
    /**
     * The sender and the reader of an extra must use the same constant.
     */
    public static final String LOT_ID = "lotID";
    public static final String PARK_ID = "parkID";
}
