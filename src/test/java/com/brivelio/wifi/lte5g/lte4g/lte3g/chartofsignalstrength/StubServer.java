package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts stubs/server.py on 127.0.0.1:80 for the tests that reach the app's servers, unless it
 * already runs; it stops with the test JVM.
 */
public class StubServer {

    /**
     * Null unless ensureRunning started the process here. stop() needs that to have happened.
     */
    public static Process server;

    public static synchronized void stop() throws Exception {
        server.destroy();
        server.waitFor();
    }

    public static synchronized void ensureRunning() throws Exception {
        if (listening()) {
            return;
        }
        server = new ProcessBuilder("python3", new File("stubs/server.py").getAbsolutePath()).inheritIO().start();
        // Kills the server when the test JVM exits, even if no test calls stop().
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Waits at most 100 × 100 ms = 10 s and returns even if the port still does not answer.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    public static boolean listening() {
        try (Socket socket = new Socket()) {
            // 200 ms connect timeout. Any failure, refused or timed out, counts as not listening.
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
