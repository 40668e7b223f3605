/*
 * Stand-in for the VPN device under Robolectric: the Go userspace tunnel that GoBackend drives
 * through native calls (the libwg-go library, Android only) and the system's VPN service. These
 * Robolectric shadows (registered in robolectric.properties) keep each tunnel's state as the app
 * sets it and report, for the peers of the tunnel's config, the traffic counters and the latest
 * handshake, taken at the time the tunnel came up. The real GoBackend class runs on top of them.
 */
package com.galrevia.web3vpn.standin;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.util.SharedLibraryLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

public final class VpnDeviceStandIn {
    /** One tunnel of the device: its interface name, its peers and their counters. */
    public static final class Device {
        final String name;
        final Object process = RuntimeEnvironment.getApplication();
        final long upMillis = System.currentTimeMillis();
        final List<String> peers = new ArrayList<>();
        final AtomicInteger rx = new AtomicInteger();
        final AtomicInteger tx = new AtomicInteger();

        Device(String name, String settings) {
            this.name = name;
            for (String line : settings.split("\n")) {
                if (line.startsWith("public_key=")) peers.add(line.substring("public_key=".length()));
            }
        }
    }

    private static final Map<Integer, Device> devices = new ConcurrentHashMap<>();
    private static final AtomicInteger nextHandle = new AtomicInteger(1);

    private VpnDeviceStandIn() {}

    /** The names of the tunnels that the running app (this test's) has up on the device. */
    public static List<String> runningTunnels() {
        List<String> names = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.process == RuntimeEnvironment.getApplication()) names.add(device.name);
        }
        return names;
    }

    /** Traffic through the tunnel named name: adds to its counters. */
    public static void addTraffic(String name, int rx, int tx) {
        for (Device device : devices.values()) {
            if (device.name.equals(name)) {
                device.rx.addAndGet(rx);
                device.tx.addAndGet(tx);
            }
        }
    }

    @Implements(value = SharedLibraryLoader.class, isInAndroidSdk = false)
    public static class ShadowSharedLibraryLoader {
        /** The native library is this stand-in; the system brings up GoBackend's VPN service. */
        @Implementation
        public static void loadSharedLibrary(android.content.Context context, String libName) {
            new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildService(GoBackend.VpnService.class).create());
        }
    }

    @Implements(value = GoBackend.class, isInAndroidSdk = false)
    public static class ShadowGoBackend {
        @Implementation
        protected static int wgTurnOn(String ifName, int tunFd, String settings) {
            int handle = nextHandle.getAndIncrement();
            devices.put(handle, new Device(ifName, settings));
            return handle;
        }

        @Implementation
        protected static void wgTurnOff(int handle) {
            devices.remove(handle);
        }

        @Implementation
        protected static String wgGetConfig(int handle) {
            Device device = devices.get(handle);
            if (device == null) return null;
            StringBuilder config = new StringBuilder();
            for (String peer : device.peers) {
                config.append("public_key=").append(peer).append('\n')
                        .append("rx_bytes=").append(device.rx.get()).append('\n')
                        .append("tx_bytes=").append(device.tx.get()).append('\n')
                        .append("last_handshake_time_sec=").append(device.upMillis / 1000).append('\n')
                        .append("last_handshake_time_nsec=").append(device.upMillis % 1000 * 1_000_000).append('\n');
            }
            return config.toString();
        }

        @Implementation
        protected static int wgGetSocketV4(int handle) {
            return -1;
        }

        @Implementation
        protected static int wgGetSocketV6(int handle) {
            return -1;
        }

        @Implementation
        protected static String wgVersion() {
            return "device-stand-in";
        }
    }

    @Implements(VpnService.Builder.class)
    public static class ShadowVpnServiceBuilder {
        /** The tun interface: a file the system hands over as the tunnel's descriptor. */
        @Implementation
        protected ParcelFileDescriptor establish() throws IOException {
            File tun = File.createTempFile("tun", null);
            tun.deleteOnExit();
            return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        }

        /** The system's check that an allowed or disallowed application is installed. */
        @Implementation
        protected void verifyApp(String packageName) throws PackageManager.NameNotFoundException {
            RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
        }
    }

    /** The tun descriptor handed to the tunnel: detaching gives its number. */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowTunDescriptor extends ShadowParcelFileDescriptor {
        @Implementation
        protected int detachFd() {
            return getFd();
        }
    }
}
