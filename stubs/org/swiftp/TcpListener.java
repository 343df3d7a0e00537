// Stand-in for the SwiFTP engine's listener (org.swiftp, not served by any registry): it accepts
// connections on the server's listen socket and starts an FTP session for each.
package org.swiftp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService;

public class TcpListener extends Thread {
    private final ServerSocket listenSocket;
    private final FTPServerService service;

    public TcpListener(ServerSocket listenSocket, FTPServerService service) {
        this.listenSocket = listenSocket;
        this.service = service;
    }

    /** Closes the listen socket, which ends the accept loop. */
    public void quit() {
        try {
            listenSocket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                Socket client = listenSocket.accept();
                SessionThread session = new SessionThread(client, service);
                service.registerSession(session);
                session.start();
            }
        } catch (IOException e) {
            // The socket was closed: the listener ends.
        }
    }
}
