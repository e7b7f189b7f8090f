/*
 * Shared static settings for the socket layer: gateway address lists, a development flag, a
 * message delimiter and connection timing values.
 */
package com.quabenix.socket.constant;

public class NetworkConfig {
    public static final String[] GATE_LIST = {"wss://gateway.example/ws"};
    public static final String[] TEST_GATE_LIST = {"ws://203.0.113.10:8888/ws"};
    /**
     * Unlike the lists, this is not final, so any code can reassign it at runtime.
     */
    public static boolean DEV = false;
    public static String DELIMITER = "$_";

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final long HEART_BEAT_TIME = 15000;

    public static final long RECONNECT_INTERVAL_TIME = 2000;

    public static final int READ_IDLE_TIME_SECOND = 30;

}
