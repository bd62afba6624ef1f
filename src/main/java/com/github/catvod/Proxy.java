/*
 * Gives the fixed local proxy port, 8899, as a constant.
 */
package com.github.catvod;

/**
 * The app's local proxy server; only its port is read here.
 */
public final class Proxy {
    private static final int PORT = 8899;

    public static int getPort() {
        return PORT;
    }
}
