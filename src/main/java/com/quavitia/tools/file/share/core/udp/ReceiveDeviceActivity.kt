package com.quavitia.tools.file.share.core.udp

/** The receiving side of the UDP heartbeat discovery: HbpDeviceActivity listens on 10001 and sends on 10002 for it. */
abstract class ReceiveDeviceActivity : HbpDeviceActivity()
