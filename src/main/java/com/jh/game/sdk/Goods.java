/*
 * Turns a payment price into an item count by integer division by ten.
 */
package com.jh.game.sdk;

public class Goods {
    public static int config(int payPrice) {
        // 数量取价格的十分之一
        return payPrice / 10;
    }
}
