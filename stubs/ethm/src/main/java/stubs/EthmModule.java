package stubs;

import Manipulator.manipulator.AesCipher;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the ETHM-1 network module of an alarm panel, the peer of the remote keypad
 * (Manipulator.manipulator.FrameManipulator with DevicePoller and TcpConnection). It is not that module
 * nor the panel. It speaks the keypad's framing (every message enciphered on its own by AesCipher, the
 * key being the password at offsets 0 and 12 of 24 spaces), answers the handshake (with "Busy" and who
 * holds the module while another keypad is connected, whose next frame then names the newcomer), and
 * answers each 20-byte packet with a 65-byte status frame. It keeps a two-line display and six LEDs
 * that the keys change: the user code and '#' arm or disarm (line 1, the group LED lit while armed, a
 * beep); another code shows "Wrong code", blinks the alarm LED and sounds a long tone; the user code
 * and '*' open the text mode (direct keys, the service LED lit), where every key or character is added
 * to line 2 until '#' or '*'. Otherwise line 2 shows the keys as they came.
 * Run: java stubs.EthmModule [port, default 12345] [password, default 1] [user code, default 1234]
 */
public class EthmModule {

    static final int ALARM = 0, SERVICE = 2, GROUP = 4;
    final ServerSocket listener;
    final byte[] key = new byte[24];
    final String code;
    final String[] lines = {"Disarmed", ""};
    final int[] leds = new int[6];
    boolean armed, direct;
    int sound;
    byte sequence;
    byte[] attempt = new byte[20];
    Socket holder;
    byte[] holderName;

    public EthmModule(int port, String password, String code) throws IOException {
        Arrays.fill(key, (byte) ' ');
        System.arraycopy(password.getBytes(), 0, key, 0, password.length());
        System.arraycopy(password.getBytes(), 0, key, 12, password.length());
        this.code = code;
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept, "ethm").start();
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public void close() throws IOException {
        listener.close();
    }

    void accept() {
        try {
            while (true) {
                Socket socket = listener.accept();
                new Thread(() -> serve(socket), "ethm session").start();
            }
        } catch (IOException e) {
        }
    }

    /** Handshake, identification, then one status frame for each packet of the keypad. */
    void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] hello = receive(in, 22);
            byte[] reply = "\0M_ETHM-1".getBytes();
            byte[] address = socket.getInetAddress().getAddress();
            synchronized (this) {
                if (holder != null) {
                    reply = Arrays.copyOf("Busy".getBytes(), 27);
                    address(holder.getInetAddress().getAddress(), reply, 7);
                    System.arraycopy(holderName, 0, reply, 11, 16);
                    address(address, attempt, 0);
                    System.arraycopy(hello, 5, attempt, 4, 16);
                } else if (new String(hello, 0, 5).equals("STAM2")) {
                    holder = socket;
                    holderName = Arrays.copyOfRange(hello, 5, 21);
                }
            }
            send(out, reply);
            if (holder != socket) {
                return;
            }
            try {
                receive(in, 20);
                while (true) {
                    send(out, frame());
                    press(receive(in, 20));
                }
            } finally {
                synchronized (this) {
                    holder = null;
                }
            }
        } catch (IOException e) {
        }
    }

    /** IPv4 in reverse order, as the keypad prints it. */
    static void address(byte[] ip, byte[] to, int at) {
        for (int i = 0; i < 4; i++) {
            to[at + i] = ip[3 - i];
        }
    }

    byte[] receive(DataInputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        in.readFully(data);
        AesCipher.decryptCipherBlockChain(data, 0, length, key);
        return data;
    }

    void send(OutputStream out, byte[] data) throws IOException {
        AesCipher.encryptCipherBlockChain(data, 0, data.length, key);
        out.write(data);
        out.flush();
    }

    /** [0] sequence, [2..33] display, [34..39] LEDs, [40] direct mode, [42..44] sound, [45..64] newcomer. */
    synchronized byte[] frame() {
        byte[] frame = new byte[65];
        frame[0] = ++sequence;
        for (int l = 0; l < 2; l++) {
            System.arraycopy(String.format("%-16.16s", lines[l]).getBytes(StandardCharsets.US_ASCII), 0, frame, 2 + 16 * l, 16);
        }
        for (int i = 0; i < 6; i++) {
            frame[34 + i] = (byte) leds[i];
        }
        frame[40] = (byte) (direct ? 1 : 0);
        frame[42] = (byte) (sound >> 16);
        frame[43] = (byte) (sound >> 8);
        frame[44] = (byte) sound;
        System.arraycopy(attempt, 0, frame, 45, 20);
        sound = 0;
        attempt = new byte[20];
        return frame;
    }

    /** One packet of FrameManipulator.dispatchKey: [9] the length of the command from [10]; 0 is a poll. */
    synchronized void press(byte[] packet) {
        int length = packet[9], command = packet[10] & 0xFF;
        if (length == 0) {
            return;
        }
        String digits = "", key;
        for (int i = 11; i < 10 + length; i++) {
            for (int nibble : new int[] {(packet[i] >> 4) & 15, packet[i] & 15}) {
                digits += nibble == 0 ? "" : 15 - nibble;
            }
        }
        if (command == 0x0E) {
            key = String.valueOf((char) packet[11]);
        } else if (command >= 16 && command <= 25) {
            key = String.valueOf(command - 16);
        } else if (command >= 0x30 && command <= 0x39) {
            digits = String.valueOf(command - 0x30);
            key = "#";
        } else if (command >= 28 && command <= 31 || command >= 10 && command <= 13) {
            key = String.valueOf("^<>v".charAt((command - 10) % 18));
        } else if (command == 2 || command == 26) {
            key = "#";
        } else if (command == 3 || command == 27) {
            key = "*";
        } else {
            return;
        }
        if (direct) {
            if (key.equals("#") || key.equals("*")) {
                direct = false;
                leds[SERVICE] = 0;
                lines[0] = armed ? "Armed" : "Disarmed";
            } else {
                lines[1] = (lines[1] + key).substring(Math.max(0, lines[1].length() + 1 - 16));
            }
            return;
        }
        lines[1] = digits + key;
        if (key.equals("#") && !digits.isEmpty()) {
            boolean valid = digits.equals(code);
            armed ^= valid;
            lines[0] = valid ? (armed ? "Armed" : "Disarmed") : "Wrong code";
            leds[GROUP] = armed ? 0xFF : 0;
            leds[ALARM] = valid ? 0 : 0x0F;
            sound = valid ? 0xC00000 : 0xFFFFFF;
        } else if (key.equals("*") && digits.equals(code)) {
            direct = true;
            leds[SERVICE] = 0xFF;
            lines[0] = "Text:";
            lines[1] = "";
        }
    }

    public static void main(String[] args) throws IOException {
        EthmModule module = new EthmModule(args.length > 0 ? Integer.parseInt(args[0]) : 12345,
                args.length > 1 ? args[1] : "1", args.length > 2 ? args[2] : "1234");
        System.out.println("ETHM stand-in listening on 127.0.0.1:" + module.getPort());
    }
}
