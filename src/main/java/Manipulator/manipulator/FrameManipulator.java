/*
 * A Swing window imitates a keypad with a two-line display and six indicator labels, and turns
 * clicks and typed keys into 20-byte packets that it hands to a DevicePoller built with this
 * frame. Typed keys go through handleKeyEvent and translateKey to a keypad code from 16 to 31, and
 * where an on-screen button matches that code the button is clicked instead, so keyboard and mouse
 * input reach the same button listeners. dispatchKey either forwards each code at once while the
 * sending flag is set, or buffers up to 16 digits and packs them two per byte when '#', '*' or an
 * arrow key ends the entry. Device responses come back through handleResponse, whose six status
 * bytes go to a StatusLightThread, while setStatus and key presses ask an AudioPlayerThread for
 * sounds. The constructor must build the components before initButtonCodes names them, and close
 * interrupts the three worker objects before disposing of the window.
 */
package Manipulator.manipulator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

import SyriNia.MaximizableFrame;

public class FrameManipulator extends MaximizableFrame {
    /**
     * Base size of the window; the constructor ends up sizing it 20 pixels larger in each
     * direction, 440 by 320.
     */
    private static final int WIDTH = 420;
    private static final int HEIGHT = 300;
    
    /**
     * When true, dispatchKey forwards every key code as soon as it arrives instead of buffering
     * digits; the constructor clears it.
     */
    private boolean sending;
    /**
     * Number of valid entries in digits since the last '#', '*' or arrow key; dispatchKey keeps it
     * between 0 and 16 and resets it to 0 after each of those keys or on overflow.
     */
    private int digitCount;
    /**
     * Digit buffer holding one value from 0 to 9 per entry, in the order typed; 16 slots because
     * 16 digits pack into the 8 data bytes a packet can carry.
     */
    private byte[] digits = new byte[16];
    /**
     * Text of the two display lines, shown by refreshDisplay.
     */
    private String lines[] = new String[2];
    /**
     * Last value given to setStatus, which also passes it to keepAlive as a sound request.
     */
    private int status;
    
    /**
     * Receives every packet that dispatchKey builds, through enqueue; it is created last in the
     * constructor because it is given this frame.
     */
    private DevicePoller sender;
    /**
     * Gets the map from index to indicator label in the constructor and, later, the six status
     * values from handleResponse.
     */
    private StatusLightThread decoder;
    /**
     * Asked for sounds by setStatus, onButtonAction and onKeyPressed.
     */
    private AudioPlayerThread keepAlive;
    
    /**
     * Connection settings and credentials from the constructor; the frame only stores them and
     * exposes them through getters and setters.
     */
    private String host;
    private int port;
    private String password;
    /**
     * The first 8 bytes are copied into bytes 1 to 8 of each packet, so the array needs at least 8
     * bytes.
     */
    private byte[] deviceId;
	private String username;
    
    //<editor-fold defaultstate="collapsed" desc=" Variables declaration ">
    private JButton digit0Button;
    private JButton digit1Button;
    private JButton digit2Button;
    private JButton digit3Button;
    private JButton digit4Button;
    private JButton digit5Button;
    private JButton digit6Button;
    private JButton digit7Button;
    private JButton digit8Button;
    private JButton digit9Button;
    private JButton okButton;
    private JButton downButton;
    private JButton hashButton;
    private JButton leftButton;
    private JButton rightButton;
    private JButton starButton;
    private JButton upButton;
    private JLabel logoLabel;
    private JLabel firstLineLabel;
    private JLabel secondLineLabel;
    private JLabel failureLed;
    private JLabel zoneLed;
    private JLabel serviceLed;
    private JLabel groupLed;
    private JLabel altGroupLed;
    private JLabel alarmLed;
    private JLayeredPane layeredPane;
    private JPanel logoPanel;
    private JPanel keypadPanel;
    //</editor-fold>
    private boolean busy;
    
    /**
     * Order matters: initComponents creates the buttons and labels that initButtonCodes and the
     * indicator map use, and the worker objects are built last, when the frame is fully set up.
     */
    public FrameManipulator(byte[] deviceId, String host, int port, String password, String username) {
        // The window title is the host and port joined by a colon; a port of 12345 gives a title
        // ending in ":12345".
        super(host + ":" + port, "Manipulator/icony/frameManipulator.png");
        setDeviceId(deviceId);
        setHost(host);
        setPort(port);
        setPassword(password);
        setUsername(username);
        initComponents();
        // The second setSize call wins, so the window ends at 440 by 320 pixels, replacing both
        // the first call and the size pack chose in initComponents.
        setSize(WIDTH, HEIGHT);
        setSize(new Dimension(WIDTH + 20, HEIGHT + 20));
        setVisible(true);
        setSending(false);
		setBusy(false);
        setDigitCount(0);
        // This must run after initComponents, because it writes into the buttons' names the key
        // codes that onButtonAction later parses; the empty names set during initComponents are
        // overwritten here.
        initButtonCodes();
        // Key events on the root pane go to FrameKeyListener, which is given this frame.
        getRootPane().addKeyListener(new FrameKeyListener(this));
        // Maps the positions 0 to 5, the same range as the six status values that handleResponse
        // passes to decoder.setStates, to the indicator labels; the raw HashMap autoboxes the int
        // keys to Integer.
        HashMap intervals = new HashMap();
        intervals.put(0x01, failureLed);
        intervals.put(0x03, zoneLed);
        intervals.put(0x02, serviceLed);
        intervals.put(0x04, groupLed);
        intervals.put(0x05, altGroupLed);
        intervals.put(0x00, alarmLed);
        decoder = new StatusLightThread(intervals);
        keepAlive = new AudioPlayerThread();
        sender = new DevicePoller(this);
    }
    
    /**
     * Both window closing, through onWindowClosing, and a direct call end the three worker objects
     * by interrupting them, and only then dispose of the window.
     */
    @Override
    public void close() {
    	decoder.interrupt();
    	keepAlive.interrupt();
    	sender.interrupt();
		dispose();
    }
    
    /**
     * Gives every keypad button its key code as its name: 16 to 25 for digits 0 to 9, 26 for '#',
     * 27 for '*', and 28 to 31 for up, left, right and down. The digit buttons also get their
     * digit as action command, and onButtonAction turns the name and command back into the
     * arguments of dispatchKey.
     */
    private void initButtonCodes() {
        try {
            byte[] test = new byte[]{-61, -76, -62, -63, -7, -6, -120};
            String testString = new String(test, "Cp1250");
            char[] testChars = new char[7];
            testString.getChars(0, 7, testChars, 0);
            for (int i = 0; i < 7; i++)
                System.out.println("int: " + String.format("0x%X", (int)testChars[i]));
            int i = 10;
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        digit0Button.setName(Integer.toString(16));
        digit1Button.setName(Integer.toString(17));
        digit2Button.setName(Integer.toString(18));
        digit3Button.setName(Integer.toString(19));
        digit4Button.setName(Integer.toString(20));
        digit5Button.setName(Integer.toString(21));
        digit6Button.setName(Integer.toString(22));
        digit7Button.setName(Integer.toString(23));
        digit8Button.setName(Integer.toString(24));
        digit9Button.setName(Integer.toString(25));
        starButton.setName(Integer.toString(27));
        hashButton.setName(Integer.toString(26));
        leftButton.setName(Integer.toString(29));
        rightButton.setName(Integer.toString(30));
        upButton.setName(Integer.toString(28));
        downButton.setName(Integer.toString(31));
        // The OK button shares code 26 with '#', so dispatchKey treats it as a confirm key.
        okButton.setName(Integer.toString(26));
        // The action command carries the digit text that dispatchKey parses with Integer.parseInt;
        // the other buttons have codes outside 16 to 25 and never reach that parse.
        digit0Button.setActionCommand(Integer.toString(0));
        digit1Button.setActionCommand(Integer.toString(1));
        digit2Button.setActionCommand(Integer.toString(2));
        digit3Button.setActionCommand(Integer.toString(3));
        digit4Button.setActionCommand(Integer.toString(4));
        digit5Button.setActionCommand(Integer.toString(5));
        digit6Button.setActionCommand(Integer.toString(6));
        digit7Button.setActionCommand(Integer.toString(7));
        digit8Button.setActionCommand(Integer.toString(8));
        digit9Button.setActionCommand(Integer.toString(9));
    }
    
    /**
     * Returns the live buffer, not a copy, so writes by a caller change what the next '#', '*' or
     * arrow key packs.
     */
    public byte[] getDigits() {
        return digits;
    }
    
    /**
     * Stores the caller's array itself; dispatchKey writes up to 16 entries into it, so it must
     * hold at least 16 bytes.
     */
    public void setDigits(byte[] lowNibbles) {
        this.digits = lowNibbles;
    }
    
    /**
     * Builds a 20-byte packet in which byte 0 is 0, bytes 1 to 8 are the device id, byte 9 counts
     * the bytes that follow from byte 10, byte 10 is the key or command code and bytes 11 onward
     * carry data. In sending mode each code is forwarded. Otherwise digits 16 to 25 are buffered,
     * and '#', '*' and the arrows send either the key alone or the buffered digits packed two per
     * byte, then empty the buffer. Outside sending mode, codes outside 16 to 31 fall through the
     * switch and send nothing.
     */
    private void dispatchKey(int keyCode, String keyChar) {
        byte[] packet = new byte[20];
        packet[0] = 0x00;
        System.arraycopy(deviceId, 0, packet, 1, 8);
        packet[9] = 1;
        if (isSending()) { // forward the key code as is
            // Status 0 is reported for every forwarded key.
            setStatus(0);
            if(keyCode >= 32 && keyCode <= 126) { // visible ASCII
                packet[9] = 2; // packetSize
                // A printable character travels as a 0x0E prefix followed by the character, so 'A'
                // (65) gives the bytes 0x0E 0x41 with a length of 2.
                packet[10] = 0x0E;
                packet[11] = (byte)keyCode;
            } else {
                // Other codes, including the keypad codes 16 to 31, go as a single byte with a
                // length of 1.
                packet[10] = (byte)keyCode;
            }
            sender.enqueue(packet);
        } else {
            switch (keyCode) {
                case 16: // digits
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25: {
                    // The count is raised before the check, so the 17th digit finds 17 > 16,
                    // empties the buffer, reports status 2 and is itself dropped.
                    digitCount++;
                    if (digitCount > 16) {
                        digitCount = 0;
                        setStatus(2);
                        break;
                    }
                    // keyChar is "0" to "9" here, from a digit button's action command, and the
                    // digit is stored as its value, so 7 is stored as 7 and not as a character
                    // code.
                    int number = Integer.parseInt(keyChar);
                    // The index is digitCount - 1 because the count was already raised, so the
                    // first digit lands in slot 0.
                    digits[digitCount - 1] = (byte)number;
                    break;
                }
                case 26: { // '#': confirm, send hex string
                    if (digitCount == 0) { // send '#'
                        // Status 2 is reported here, whereas the single-digit and multi-digit
                        // branches report 0.
                        setStatus(2);
                        packet[10] = 0x1A;
                        sender.enqueue(packet);
                    } else if (digitCount == 1) {
                        setStatus(0);
                        packet[10] = (byte)(0x30 | digits[0]);
                        sender.enqueue(packet);
                    } else {
                        setStatus(0);
                        // Eight bytes hold at most 16 digits, which is the buffer's limit.
                        byte[] hexes = new byte[8];
                        // The length counts the command byte plus one byte per digit pair, rounded
                        // up: 3 digits give (3+1)/2+1 = 3, and 16 digits give 9.
                        packet[9] = (byte)((digitCount + 1) / 2 + 1);
                        // The loop advances d twice per pass, once inside the index expression, so
                        // each pass handles one pair: the first digit becomes the high nibble and
                        // the second digit the low nibble.
                        for (int d = 0; d < digitCount; d++) {
                            // Each digit is stored inverted: ~digit shifted left and cast to byte
                            // keeps its low four bits in the high nibble, so digit 1 gives 0xE0,
                            // and the low nibble starts at 0, which is what an odd last digit
                            // keeps.
                            hexes[d / 2] = (byte)(~digits[d++] << 4);
                            // This is skipped for the last digit of an odd count; otherwise it ORs
                            // in the inverted second digit, so digits 1 and 2 give 0xE0 | 0xD =
                            // 0xED.
                            if (d < digitCount)
                                hexes[d / 2] |= (byte)(~digits[d] & 0xF);
                        }
                        // Rounds an odd count up to even so that the copy loop includes the
                        // half-filled last byte; 3 digits become 4, which gives 2 data bytes.
                        digitCount += (digitCount % 2);
                        // Command 2 marks digits confirmed with '#' or OK.
                        packet[10] = 2;
                        // Copies hexes[0] to hexes[digitCount/2 - 1] into packet byte 11 onward;
                        // with 16 digits the last byte lands in byte 18, inside the 20-byte
                        // packet.
                        for (int h = 8; h < 8 + (digitCount / 2); h++)
                            packet[h + 3] = hexes[h - 8];
                        sender.enqueue(packet);
                    }
                    // Every '#' empties the buffer, whichever branch ran.
                    digitCount = 0;
                    break;
                }
                case 27: { // '*'
                    byte[] hexes = new byte[8];
                    // With nothing buffered, '*' sends 0x1B alone and leaves the status unchanged.
                    if (digitCount == 0) {
                        packet[9] = 1;
                        packet[10] = 0x1B;
                        sender.enqueue(packet);
                    } else if (digitCount == 1) {
                        setStatus(2);
                    } else if (digitCount > 1) {
                        setStatus(0);
                        // The same length rule applies as for '#'.
                        packet[9] = (byte)((digitCount + 1) / 2 + 1);                            
                        for (int d = 0; d < digitCount; d++) {
                            // Inverts by subtraction instead of ~; subtraction binds tighter than
                            // the shift, so (0xFF - digit) << 4 cast to byte keeps 15 - digit in
                            // the high nibble, the same byte '#' produces, and digit 1 gives 0xE0.
                            hexes[d / 2] = (byte)(0xFF - digits[d++] << 4);
                            if (d < digitCount)
                                hexes[d / 2] += (byte)(0x0F - digits[d]);
                        }
                        digitCount += (digitCount % 2);
                        // Command 3 marks digits ended with '*'.
                        packet[10] = 3;
                        for (int h = 8; h < 8 + (digitCount / 2); h++)
                            packet[h + 3] = hexes[h - 8];
                        sender.enqueue(packet);
                    }
                    digitCount = 0;
                    break;
                }
                case 28: // up
                case 29: // left
                case 30: // right
                case 31: { // down
                    byte[] hexes = new byte[8];
                    // With nothing buffered, an arrow sends its own code, 28 to 31, alone with
                    // status 0.
                    if (digitCount == 0) {
                        setStatus(0);
                        packet[9] = 1;
                        packet[10] = (byte)keyCode;
                        sender.enqueue(packet);
                    } else if (digitCount == 1) {
                        // As with '*', a single buffered digit is rejected with status 2 and
                        // dropped.
                        setStatus(2);
                    } else if (digitCount > 1) {
                        setStatus(0);
                        packet[9] = (byte)((digitCount + 1) / 2 + 1);                            
                        for (int d = 0; d < digitCount; d++) {
                            hexes[d / 2] = (byte)(0xFF - digits[d++] << 4);
                            if (d < digitCount)
                                hexes[d / 2] += (byte)(0x0F - digits[d]);
                        }
                        digitCount += (digitCount % 2);
                        // Maps the arrow codes onto commands 10 to 13: up (28) gives 10, left 11,
                        // right 12, and down (31) gives 13.
                        packet[10] = (byte)(keyCode - 18);
                        for (int h = 8; h < 8 + (digitCount / 2); h++)
                            packet[h + 3] = hexes[h - 8];
                        sender.enqueue(packet);
                    }
                    digitCount = 0;
                    break;
                }
            }
        }
    }
    
    /**
     * Maps a key event to the keypad code used by dispatchKey plus a text, returned in a raw
     * HashMap under "codeKey" (an Integer) and "charKey" (a String), which handleKeyEvent reads
     * back. The typed character is checked first, so '0' to '9', '#' and '*' match from any key
     * that produces them. The virtual key code decides only when the character matches none of
     * these.
     */
    HashMap translateKey(KeyEvent kev) {
        int keyCode;
        // The default text is the key's name from getKeyText; the digit cases replace it with the
        // digit itself, because dispatchKey parses that text as a number.
        String keyText = KeyEvent.getKeyText(kev.getKeyCode());
        switch (kev.getKeyChar()) {
        case '#': {
            keyCode = 26;
            break;
        }
        case '*': {
            keyCode = 27;
            break;
        }
        case '0': {
            keyCode = 16;
            keyText = "0";
            break;
        }
        case '1': {
            keyCode = 17;
            keyText = "1";
            break;
        }
        case '2': {
            keyCode = 18;
            keyText = "2";
            break;
        }
        case '3': {
            keyCode = 19;
            keyText = "3";
            break;
        }
        case '4': {
            keyCode = 20;
            keyText = "4";
            break;
        }
        case '5': {
            keyCode = 21;
            keyText = "5";
            break;
        }
        case '6': {
            keyCode = 22;
            keyText = "6";
            break;
        }
        case '7': {
            keyCode = 23;
            keyText = "7";
            break;
        }
        case '8': {
            keyCode = 24;
            keyText = "8";
            break;
        }
        case '9': {
            keyCode = 25;
            keyText = "9";
            break;
        }
        default: {
            switch (kev.getKeyCode()) {
            // Backspace acts as the up key, code 28.
            case KeyEvent.VK_BACK_SPACE:
            case KeyEvent.VK_UP: {
                keyCode = 28;
                break;
            }
            // Enter confirms like '#'.
            case KeyEvent.VK_ENTER: {
                keyCode = 26;
                break;
            }
            // Escape and Delete act as '*'.
            case KeyEvent.VK_ESCAPE:
            case KeyEvent.VK_DELETE: {
                keyCode = 27;
                break;
            }
            case KeyEvent.VK_LEFT: {
                keyCode = 29;
                break;
            }
            case KeyEvent.VK_RIGHT: {
                keyCode = 30;
                break;
            }
            case KeyEvent.VK_DOWN: {
                keyCode = 31;
                break;
            }
            // Numeric keypad keys reach this point only when the event's character is not a digit.
            case KeyEvent.VK_NUMPAD0: {
                keyCode = 16;
                keyText = "0";
                break;
            }
            case KeyEvent.VK_NUMPAD1: {
                keyCode = 17;
                keyText = "1";
                break;
            }
            case KeyEvent.VK_NUMPAD2: {
                keyCode = 18;
                keyText = "2";
                break;
            }
            case KeyEvent.VK_NUMPAD3: {
                keyCode = 19;
                keyText = "3";
                break;
            }
            case KeyEvent.VK_NUMPAD4: {
                keyCode = 20;
                keyText = "4";
                break;
            }
            case KeyEvent.VK_NUMPAD5: {
                keyCode = 21;
                keyText = "5";
                break;
            }
            case KeyEvent.VK_NUMPAD6: {
                keyCode = 22;
                keyText = "6";
                break;
            }
            case KeyEvent.VK_NUMPAD7: {
                keyCode = 23;
                keyText = "7";
                break;
            }
            case KeyEvent.VK_NUMPAD8: {
                keyCode = 24;
                keyText = "8";
                break;
            }
            case KeyEvent.VK_NUMPAD9: {
                keyCode = 25;
                keyText = "9";
                break;
            }
            // The keypad multiply key acts as '*'.
            case KeyEvent.VK_MULTIPLY: {
                keyCode = 27;
                keyText = "*";
                break;
            }
            // Any other key uses its character value as the code, so 'a' gives 97, which
            // dispatchKey forwards with the 0x0E prefix in sending mode and ignores otherwise.
            default: {
                keyCode = kev.getKeyChar();
                keyText = KeyEvent.getKeyText(keyCode);
                break;
            }
            }
        }
        }
        HashMap map = new HashMap();
        map.put("codeKey", keyCode);
        map.put("charKey", keyText);
        return map;
    }

    /**
     * Finds the on-screen button for a keypad code so that handleKeyEvent can click it, and
     * returns null for any other code; code 26 maps to the '#' button, not to OK, which shares
     * that code.
     */
    private JButton buttonForCode(int keyCode) {
        JButton button;
        switch (keyCode) {
            case 26: button = hashButton; break;
            case 16: button = digit0Button; break;
            case 17: button = digit1Button; break;
            case 18: button = digit2Button; break;
            case 19: button = digit3Button; break;
            case 20: button = digit4Button; break;
            case 21: button = digit5Button; break;
            case 22: button = digit6Button; break;
            case 23: button = digit7Button; break;
            case 24: button = digit8Button; break;
            case 25: button = digit9Button; break;
            case 27: button = starButton; break;
            case 28: button = upButton; break;
            case 29: button = leftButton; break;
            case 30: button = rightButton; break;
            case 31: button = downButton; break;
            default: button = null;
        }
        return button;
    }
    
    /******************/
    /* * * Init  * * */
    /****************/
    private void initComponents() {
        // Every button and label is created before any is configured, so the listener and layout
        // calls below can refer to all of them.
        layeredPane = new JLayeredPane();
        keypadPanel = new JPanel();
        digit0Button = new JButton();
        digit1Button = new JButton();
        digit2Button = new JButton();
        digit3Button = new JButton();
        digit4Button = new JButton();
        digit5Button = new JButton();
        digit6Button = new JButton();
        digit7Button = new JButton();
        digit8Button = new JButton();
        digit9Button = new JButton();
        starButton = new JButton();
        hashButton = new JButton();
        leftButton = new JButton();
        rightButton = new JButton();
        okButton = new JButton();
        upButton = new JButton();
        downButton = new JButton();
        firstLineLabel = new JLabel();
        secondLineLabel = new JLabel();
        failureLed = new JLabel();
        zoneLed = new JLabel();
        serviceLed = new JLabel();
        groupLed = new JLabel();
        altGroupLed = new JLabel();
        alarmLed = new JLabel();
        logoPanel = new JPanel();
        logoLabel = new JLabel();
        
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        
        // Closing disposes of the window, and FrameCloseListener, given this frame, receives the
        // window events as well.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new FrameCloseListener(this));
        layeredPane.setFocusable(false);
        layeredPane.addKeyListener(new FrameKeyAdapter(this));
        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints, so the buttons sit at fixed pixel positions.
        keypadPanel.setLayout(new AbsoluteLayout());
        keypadPanel.setFocusable(false);
        // Non-opaque so that the logoPanel image, which shares this panel's bounds and layer,
        // shows behind the buttons and labels.
        keypadPanel.setOpaque(false);
        // Each button draws only its icons: normal, pressed (_p) and rollover (_s).
        digit0Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_00.png")));
        digit0Button.setContentAreaFilled(false);
        digit0Button.setFocusable(false);
        digit0Button.setMargin(new Insets(0, 0, 0, 0));
        // Placeholder name; initButtonCodes overwrites it with key code 16.
        digit0Button.setName("");
        digit0Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_00_p.png")));
        digit0Button.setRequestFocusEnabled(false);
        digit0Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_00_s.png")));
        digit0Button.addActionListener(new FrameResetActionListener(this));
        // Digit buttons are 34 by 16 pixels in a grid with columns at x 40, 88, 136 and 184 and
        // rows at y 151, 189 and 230; '*', '0' and '#' fill the right-hand column.
        keypadPanel.add(digit0Button, new AbsoluteConstraints(184, 189, 34, 16));

        digit1Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_01.png")));
        digit1Button.setBorderPainted(false);
        digit1Button.setContentAreaFilled(false);
        digit1Button.setFocusable(false);
        digit1Button.setMargin(new Insets(0, 0, 0, 0));
        digit1Button.setName("");
        digit1Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_01_p.png")));
        digit1Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_01_s.png")));
        digit1Button.addActionListener(new FrameConnectActionListener(this));
        keypadPanel.add(digit1Button, new AbsoluteConstraints(40, 151, 34, 16));

        digit2Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_02.png")));
        digit2Button.setContentAreaFilled(false);
        digit2Button.setFocusable(false);
        digit2Button.setMargin(new Insets(0, 0, 0, 0));
        digit2Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_02_p.png")));
        digit2Button.setRequestFocusEnabled(false);
        digit2Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_02_s.png")));
        digit2Button.addActionListener(new FrameExitActionListener(this));
        keypadPanel.add(digit2Button, new AbsoluteConstraints(88, 151, 34, 16));

        digit3Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_03.png")));
        digit3Button.setContentAreaFilled(false);
        digit3Button.setFocusable(false);
        digit3Button.setMargin(new Insets(0, 0, 0, 0));
        digit3Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_03_p.png")));
        digit3Button.setRequestFocusEnabled(false);
        digit3Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_03_s.png")));
        digit3Button.addActionListener(new FrameHelpActionListener(this));
        keypadPanel.add(digit3Button, new AbsoluteConstraints(136, 151, 34, 16));

        digit4Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_04.png")));
        digit4Button.setContentAreaFilled(false);
        digit4Button.setFocusable(false);
        digit4Button.setMargin(new Insets(0, 0, 0, 0));
        digit4Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_04_p.png")));
        digit4Button.setRequestFocusEnabled(false);
        digit4Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_04_s.png")));
        digit4Button.addActionListener(new FrameClearActionListener(this));
        keypadPanel.add(digit4Button, new AbsoluteConstraints(40, 189, 34, 16));

        digit5Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_05.png")));
        digit5Button.setContentAreaFilled(false);
        digit5Button.setFocusable(false);
        digit5Button.setMargin(new Insets(0, 0, 0, 0));
        digit5Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_05_p.png")));
        digit5Button.setRequestFocusEnabled(false);
        digit5Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_05_s.png")));
        digit5Button.addActionListener(new FrameSaveActionListener(this));
        keypadPanel.add(digit5Button, new AbsoluteConstraints(88, 189, 34, 16));

        digit6Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_06.png")));
        digit6Button.setContentAreaFilled(false);
        digit6Button.setFocusable(false);
        digit6Button.setMargin(new Insets(0, 0, 0, 0));
        digit6Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_06_p.png")));
        digit6Button.setRequestFocusEnabled(false);
        digit6Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_06_s.png")));
        digit6Button.addActionListener(new PrimaryActionForwarder(this));
        keypadPanel.add(digit6Button, new AbsoluteConstraints(136, 189, 34, 16));

        digit7Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_07.png")));
        digit7Button.setContentAreaFilled(false);
        digit7Button.setFocusable(false);
        digit7Button.setMargin(new Insets(0, 0, 0, 0));
        digit7Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_07_p.png")));
        digit7Button.setRequestFocusEnabled(false);
        digit7Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_07_s.png")));
        digit7Button.addActionListener(new SecondaryActionForwarder(this));
        keypadPanel.add(digit7Button, new AbsoluteConstraints(40, 230, 34, 16));

        digit8Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_08.png")));
        digit8Button.setContentAreaFilled(false);
        digit8Button.setFocusable(false);
        digit8Button.setMargin(new Insets(0, 0, 0, 0));
        digit8Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_08_p.png")));
        digit8Button.setRequestFocusEnabled(false);
        digit8Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_08_s.png")));
        digit8Button.addActionListener(new TertiaryActionForwarder(this));
        keypadPanel.add(digit8Button, new AbsoluteConstraints(88, 230, 34, 16));

        digit9Button.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_09.png")));
        digit9Button.setContentAreaFilled(false);
        digit9Button.setFocusable(false);
        digit9Button.setMargin(new Insets(0, 0, 0, 0));
        digit9Button.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_09_p.png")));
        digit9Button.setRequestFocusEnabled(false);
        digit9Button.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_09_s.png")));
        digit9Button.addActionListener(new QuaternaryActionForwarder(this));
        keypadPanel.add(digit9Button, new AbsoluteConstraints(136, 230, 34, 16));

        starButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_star.png")));
        starButton.setContentAreaFilled(false);
        starButton.setFocusable(false);
        starButton.setMargin(new Insets(0, 0, 0, 0));
        starButton.setName("");
        starButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_star_p.png")));
        starButton.setRequestFocusEnabled(false);
        starButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_star_s.png")));
        starButton.addActionListener(new QuinaryActionForwarder(this));
        keypadPanel.add(starButton, new AbsoluteConstraints(184, 151, 34, 16));

        hashButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_hash.png")));
        hashButton.setContentAreaFilled(false);
        hashButton.setFocusable(false);
        hashButton.setMargin(new Insets(0, 0, 0, 0));
        hashButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_hash_p.png")));
        hashButton.setRequestFocusEnabled(false);
        hashButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_hash_s.png")));
        hashButton.addActionListener(new FrameActionListenerOne(this));
        keypadPanel.add(hashButton, new AbsoluteConstraints(184, 230, 34, 16));

        leftButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_left.png")));
        leftButton.setBorderPainted(false);
        leftButton.setContentAreaFilled(false);
        leftButton.setFocusable(false);
        leftButton.setMargin(new Insets(0, 0, 0, 0));
        leftButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_left_p.png")));
        leftButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_left_s.png")));
        leftButton.addActionListener(new FrameActionListenerTwo(this));
        // The arrow buttons form a cross: left at x 252 and right at x 337 are 28 by 61, up and
        // down at x 278 are 61 by 28, and OK sits between them at 297, 189.
        keypadPanel.add(leftButton, new AbsoluteConstraints(252, 169, 28, 61));

        rightButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_right.png")));
        rightButton.setBorderPainted(false);
        rightButton.setContentAreaFilled(false);
        rightButton.setFocusable(false);
        rightButton.setMargin(new Insets(2, 3, 2, 3));
        rightButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_right_p.png")));
        rightButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_right_s.png")));
        rightButton.addActionListener(new FrameActionListenerThree(this));
        keypadPanel.add(rightButton, new AbsoluteConstraints(337, 169, 28, 61));

        okButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_ok.png")));
        okButton.setBorderPainted(false);
        okButton.setContentAreaFilled(false);
        okButton.setFocusable(false);
        okButton.setMargin(new Insets(2, 2, 2, 2));
        okButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_ok_p.png")));
        okButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_ok_s.png")));
        okButton.addActionListener(new FrameActionListenerFour(this));
        keypadPanel.add(okButton, new AbsoluteConstraints(297, 189, 25, 25));

        upButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_up.png")));
        upButton.setBorderPainted(false);
        upButton.setContentAreaFilled(false);
        upButton.setFocusable(false);
        upButton.setMargin(new Insets(2, 3, 2, 3));
        upButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_up_p.png")));
        upButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_up_s.png")));
        upButton.addActionListener(new FrameActionListenerFive(this));
        keypadPanel.add(upButton, new AbsoluteConstraints(278, 144, 61, 28));

        downButton.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_down.png")));
        downButton.setBorderPainted(false);
        downButton.setContentAreaFilled(false);
        downButton.setFocusable(false);
        downButton.setMargin(new Insets(2, 3, 2, 3));
        downButton.setPressedIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_down_p.png")));
        downButton.setRolloverIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/man_integra_down_s.png")));
        downButton.addActionListener(new FrameActionListener(this));
        keypadPanel.add(downButton, new AbsoluteConstraints(278, 230, 61, 28));

        // Both display lines use a bold 20-point monospaced font in areas of 230 by 25 pixels, one
        // under the other at y 47 and y 73.
        firstLineLabel.setBackground(new Color(0, 102, 204));
        firstLineLabel.setFont(new Font("Monospaced", Font.BOLD, 20));
        firstLineLabel.setHorizontalAlignment(SwingConstants.LEFT);
        firstLineLabel.setVerticalAlignment(SwingConstants.TOP);
        firstLineLabel.setFocusable(false);
        keypadPanel.add(firstLineLabel, new AbsoluteConstraints(85, 47, 230, 25));

        secondLineLabel.setBackground(new Color(0, 102, 204));
        secondLineLabel.setFont(new Font("Monospaced", Font.BOLD, 20));
        secondLineLabel.setHorizontalAlignment(SwingConstants.LEFT);
        secondLineLabel.setText("<html>&#x2022;&#x2027;</html>");
        secondLineLabel.setVerticalAlignment(SwingConstants.TOP);
        secondLineLabel.setFocusable(false);
        secondLineLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        secondLineLabel.setIconTextGap(0);
        keypadPanel.add(secondLineLabel, new AbsoluteConstraints(85, 73, 230, 25));

        // The six indicators are 9 by 9 labels in a row at y 19, each showing one HTML glyph; the
        // constructor maps them to indices 0 to 5.
        failureLed.setBackground(new Color(255, 255, 0));
        failureLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        failureLed.setForeground(new Color(51, 51, 51));
        failureLed.setHorizontalAlignment(SwingConstants.CENTER);
        failureLed.setText("<html>&#x25CF;</html>");
        failureLed.setFocusable(false);
        failureLed.setName("failure");
        keypadPanel.add(failureLed, new AbsoluteConstraints(41, 19, 9, 9));

        zoneLed.setBackground(new Color(255, 255, 0));
        zoneLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        zoneLed.setText("<html>&#x25CF;</html>");
        zoneLed.setFocusable(false);
        zoneLed.setName("zone");
        keypadPanel.add(zoneLed, new AbsoluteConstraints(94, 19, 9, 9));

        serviceLed.setBackground(new Color(255, 255, 0));
        serviceLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        serviceLed.setText("<html>&#x25CF;</html>");
        serviceLed.setFocusable(false);
        serviceLed.setName("serwis");
        keypadPanel.add(serviceLed, new AbsoluteConstraints(148, 19, 9, 9));

        groupLed.setBackground(new Color(255, 255, 0));
        groupLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        groupLed.setText("<html>&#x25CF;</html>");
        groupLed.setFocusable(false);
        groupLed.setName("group");
        keypadPanel.add(groupLed, new AbsoluteConstraints(229, 19, 9, 9));

        altGroupLed.setBackground(new Color(255, 255, 0));
        altGroupLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        altGroupLed.setText("<html>&#x25CF;</html>");
        altGroupLed.setFocusable(false);
        altGroupLed.setName("group");
        keypadPanel.add(altGroupLed, new AbsoluteConstraints(277, 19, 9, 9));

        alarmLed.setBackground(new Color(255, 255, 0));
        alarmLed.setFont(new Font("Monospaced", Font.PLAIN, 10));
        alarmLed.setText("<html>&#x25CF;</html>");
        alarmLed.setFocusable(false);
        alarmLed.setName("alarm");
        keypadPanel.add(alarmLed, new AbsoluteConstraints(359, 19, 9, 9));

        // Both panels cover the same 403 by 275 area of the layered pane.
        keypadPanel.setBounds(0, 0, 403, 275);
        layeredPane.add(keypadPanel, JLayeredPane.DEFAULT_LAYER);

        logoPanel.setLayout(new BorderLayout());
        logoPanel.setFocusable(false);
        logoLabel.setIcon(new ImageIcon(getClass().getResource("/Manipulator/icony/MANIPULATOR.png")));
        logoLabel.setFocusable(false);
        logoPanel.add(logoLabel, BorderLayout.CENTER);

        logoPanel.setBounds(0, 0, 403, 275);
        // Added after keypadPanel in the same layer, so it lies beneath it, because JLayeredPane
        // puts a component added without a position at the bottom of its layer.
        layeredPane.add(logoPanel, JLayeredPane.DEFAULT_LAYER);

        getContentPane().add(layeredPane);

        // The constructor's setSize calls later replace the size chosen here.
        pack();
    }
        
    private void logRootKey(KeyEvent kev) {
        System.out.println("root key type");
    }

    final void logPaneKey(KeyEvent kev) {
        System.out.println("l pane key type");
    }

    /**
     * Window closing goes through close so that the worker objects are interrupted as well.
     */
    final void onWindowClosing(WindowEvent evt) {
        close();
    }

    /**
     * Each button action queues sound 12, then passes dispatchKey the button's name, parsed as its
     * key code, and its action command as the key text; the name must be numeric, which
     * initButtonCodes ensures for every keypad button.
     */
    final void onButtonAction(ActionEvent evt) {
        keepAlive.setQueuedSound(12);
        dispatchKey(Integer.parseInt(((JButton)evt.getSource()).getName()),
                ((JButton)evt.getSource()).getActionCommand());
    }

    private void onKeyPressed(KeyEvent kev) {
        keepAlive.setQueuedSound(12);
    }
    
    /**
     * Entry point for keyboard input. A translated code with a matching button is routed through a
     * click held for 250 ms, so the button looks pressed and its own listener handles the key.
     * Other codes go straight to dispatchKey.
     */
    final void handleKeyEvent(KeyEvent kev) {
        HashMap map = translateKey(kev);
        int keyCode = (Integer)map.get("codeKey");
        String keyChar = (String)map.get("charKey");
        System.out.println("code: " + keyCode + "   char: " + keyChar);
        JButton analogAlly = buttonForCode(keyCode);
        if (analogAlly != null)
            analogAlly.doClick(250);
        else
            try {
                dispatchKey(keyCode, keyChar);
            } catch (NumberFormatException nfe) {
                // keys without a numeric meaning are ignored
            }
    }
    
    /**
     * Opens a window for a fixed device id and credentials; the first argument, if present,
     * replaces the default host, and the second replaces the default port and must parse as an
     * int.
     */
    public static void main(String[] arg) {
    	byte[] test = new byte[] {53, 53, 49, 49, 49, 53, 48, 32};
    	// Host and port of the module may be given as arguments; the test device is the default.
    	FrameManipulator manipulator = new FrameManipulator(test, arg.length > 0 ? arg[0] : "192.168.1.146",
    			arg.length > 1 ? Integer.parseInt(arg[1]) : 12345, "1           ", "test");
    }

    /**
     * Stores both lines before refreshing, so a later refreshDisplay shows the same text.
     */
    public void setDisplay(String first, String second) {
        lines[0] = first;
        lines[1] = second;
        refreshDisplay();
    }
    
    public void refreshDisplay() {
        firstLineLabel.setText(lines[0]);
        secondLineLabel.setText(lines[1]);
    }
    
    public boolean isBusy() {
    	return busy;
    }
    
    public void setBusy(boolean busy) {
    	this.busy = busy;
    }
    
    /**
     * Reads six status bytes at offsets 34 to 39 of a device response, so the response must be at
     * least 40 bytes long. Each byte is widened to an int from 0 to 255 with the 0xFF mask, so a
     * byte of -1 becomes 255, before the six values go to decoder.setStates.
     */
    public void handleResponse(byte[] response) {
        int obtained[] = new int[6];
        byte[] colorBytes = new byte[6];
        System.arraycopy(response, 34, colorBytes, 0,
                colorBytes.length);
        for (int c = 0; c < 6; c++)
            obtained[c] = 0x00FF & colorBytes[c];
         decoder.setStates(obtained);
    }

    public boolean isSending() {
        return sending;
    }
    
    /**
     * Switches dispatchKey between forwarding each key and buffering digits; the digit buffer and
     * digitCount are left as they are.
     */
    public void setSending(boolean value) {
        sending = value;
    }

    public int getDigitCount() {
        return digitCount;
    }
    
    /**
     * dispatchKey reads this count as the number of valid entries in digits, so it has to stay
     * between 0 and 16.
     */
    public void setDigitCount(int count) {
        digitCount = count;
    }
    
    /**
     * Returns the live array; changes to it show only after refreshDisplay.
     */
    public String[] getLines() {
        return lines;
    }
    
    public int getStatus() {
        return status;
    }
    
	/**
	 * Records the status, prints it in hex and passes the same value to keepAlive.requestSound;
	 * dispatchKey uses the values 0 and 2.
	 */
	public void setStatus(int status) {
		this.status = status;
		System.out.println(Integer.toHexString(status));
		keepAlive.requestSound(status);
	}
    
	public String getHost() {
		return host;
	}
	
	public void setHost(String host) {
		this.host = host;
	}
	
	public int getPort() {
		return port;
	}
	
	public void setPort(int port) {
		this.port = port;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public byte[] getDeviceId() {
		return deviceId;
	}
	
	/**
	 * dispatchKey copies bytes 0 to 7 of this array into every packet, so it must be at least 8
	 * bytes long.
	 */
	public void setDeviceId(byte[] deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}
	
}
