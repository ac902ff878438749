package com.alnorel.android.setup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Test-side stand-in for a camera in setup mode reached on its own Wi-Fi access point (a device is
 * not rebuilt): it listens on this machine at the camera's port 7775, on a loopback address of its
 * own (127.0.x.y, so that tests running side by side don't share the port), to which the app's
 * "camera.ap.address" setting points, reads the app's framed requests (each ends with NUL) and
 * answers each in one write, as the BLE camera does; a Bye is not answered.
 */
public final class ApCamera extends Thread {

    public final BleCamera protocol;
    private final ServerSocket server;

    public ApCamera(String hwId) throws Exception {
        protocol = new BleCamera("", hwId);
        server = listen(new java.util.Random());
        System.setProperty("camera.ap.address", server.getInetAddress().getHostAddress());
        setDaemon(true);
        start();
    }

    private static ServerSocket listen(java.util.Random random) throws Exception {
        for (int attempt = 0; ; attempt++) {
            byte[] address = {127, 0, (byte) random.nextInt(256), (byte) (1 + random.nextInt(254))};
            try {
                return new ServerSocket(7775, 5, InetAddress.getByAddress(address));
            } catch (java.net.BindException taken) {
                if (attempt == 20) {
                    throw taken;
                }
            }
        }
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket app = server.accept();
                new Thread(() -> serve(app)).start();
            } catch (Exception closed) {
                return;
            }
        }
    }

    private void serve(Socket app) {
        try (Socket s = app; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) {
                if (b != 0) {
                    frame.write(b);
                    continue;
                }
                String text = frame.toString(StandardCharsets.UTF_8);
                frame.reset();
                String[] request = protocol.take(text.substring(text.indexOf('\u0001')) + '\u0000');
                String reply = request[0].equals("Bye") ? null : protocol.answer(request[0], request[1]);
                if (reply != null) {
                    out.write(BleCamera.frame(request[0], reply));
                    out.flush();
                }
            }
        } catch (Exception closed) {
            // the app closed its socket
        }
    }

    public void close() throws Exception {
        server.close();
    }
}
