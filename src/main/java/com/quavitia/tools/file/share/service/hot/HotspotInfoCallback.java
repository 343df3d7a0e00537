/*
 * Delivers a hotspot's SSID, password, IP address and port as strings.
 */
package com.quavitia.tools.file.share.service.hot;

public interface HotspotInfoCallback {

    void onHotspotInfo(String ssid, String pass, String ip, String port);
}
