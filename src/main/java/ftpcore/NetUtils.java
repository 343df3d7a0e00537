package ftpcore;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Small helpers of the FTP server: an IPv4 address as WifiInfo gives it (lowest byte first) to an
 * InetAddress, and a sleep that ignores interruption.
 */
public class NetUtils {
    public static InetAddress intToInet(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) ((value >> (8 * i)) & 0xff);
        }
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignored) {
        }
    }
}
