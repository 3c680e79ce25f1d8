/*
 * One tracked pointer: its ID, its position, its last MotionEvent action, and its sent and ended
 * flags.
 */
package com.sellerex.titan;

final class Touch {
    final int id;
    float x, y;
    int state;
    boolean sent, ended;

    Touch(int id, int state) {
        this.id = id;
        this.state = state;
    }
}
