// Stand-in for the SwiFTP engine's proxy connector (org.swiftp, not served by any registry): the
// proxy is an outside relay server that is not reachable here, so the connector ends at once.
package org.swiftp;

import filemanager.tools.fenvaro.net.filemanager.FTP.FTPServerService;

public class ProxyConnector extends Thread {
    public ProxyConnector(FTPServerService service) {
    }

    public void quit() {
        interrupt();
    }

    @Override
    public void run() {
    }
}
