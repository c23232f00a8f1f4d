package Manipulator.manipulator;

import SyriNia.MessageDialogPanel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class DevicePoller extends Thread
{
    private TcpConnection connection;
    private FrameManipulator frame;
    private byte command;
    private byte[] lastData = new byte[32];
    private ArrayList queue = new ArrayList();
    private boolean busy = false;



    public DevicePoller(FrameManipulator frame)
    {
        setFrame(frame);

        CodePageTable.getInstance();

        start();
    }

    private void clearState()
    {
    }

    @Override
    public void run()
    {
        try
        {
            int port = frame.getPort();
            String host = frame.getHost();
            String password = frame.getPassword();
            String username = frame.getUsername();

            while (username.length() < 16)
            {
                username += " ";
            }

            byte[] key = new byte[24];
            for(int i=0;i<key.length;i++)
                key[i] = 0x20;
            byte[] handshake = new byte[22];

            System.arraycopy("STAM2".getBytes(), 0, handshake, 0, 5);
            System.arraycopy(username.getBytes(), 0, handshake, 5, 16);
            handshake[21] = (byte)new Random().nextInt();



            System.arraycopy(password.getBytes(), 0, key, 0, password.length());
            System.arraycopy(password.getBytes(), 0, key, 12, password.length());

            frame.setDisplay(MessageStrings.CONNECTING_TEXT, MessageStrings.CONNECTION_WORD);
            setConnection(new TcpConnection(host, port, key));

            this.connection.send(handshake, 0);

            byte[] connectionResponse = connection.receive();
            String connectionResponseString = new String(connectionResponse);

            if (connectionResponseString.startsWith("Busy"))
            {
                String adres = String.format("%4$03d.%3$03d.%2$03d.%1$03d", 0xFF & ((int)connectionResponse[7]), 0xFF & (int)connectionResponse[8], 0xFF & (int)connectionResponse[9], 0xFF & (int)connectionResponse[10]);
                String kim = new String(connectionResponse, 11, 16);

                frame.setDisplay(MessageStrings.SERVER_BUSY_TEXT, kim);
            }
            else if (!connectionResponseString.startsWith("M_ETHM-1", 1))
            {
                frame.setDisplay(MessageStrings.INVALID_PADDED_TEXT, MessageStrings.KEY_PROMPT);
            }
            else
            {
                frame.setBusy(true);

                byte[] identification = new byte[MessageStrings.PACKET_HEADER_A.length];

                System.arraycopy(MessageStrings.PACKET_HEADER_A, 0, identification, 0, MessageStrings.PACKET_HEADER_A.length);
                System.arraycopy(frame.getDeviceId(), 0, identification, 1, 8);

                connection.send(identification, 0);
            }

            while (frame.isBusy())
            {
                sleep(250);

                byte[] rawPacket = connection.receiveFully(65);

                String adres = String.format("%4$03d.%3$03d.%2$03d.%1$03d", 0xFF & ((int)rawPacket[45]), 0xFF & (int)rawPacket[46], 0xFF & (int)rawPacket[47], 0xFF & (int)rawPacket[48]);
                String kim = new String(rawPacket, 49, 16);

                if (!adres.equals("000.000.000.000"))
                {
                    MessageDialogPanel dialog;
                    
                    if (frame.getGlassPane() instanceof MessageDialogPanel)
                    {
                        dialog = (MessageDialogPanel)frame.getGlassPane();
                    }
                    else
                    {
                        dialog = new MessageDialogPanel("", "", 3);
                        
                        dialog.install(frame);
                        dialog.setVisible(true);
                    }
                    
                    dialog.setMessage(MessageStrings.CONNECTION_ATTEMPT_TEXT, String.format("%s\n%s", kim, adres));
                }

                setCommand(rawPacket[0]);

                if (rawPacket[42] != 0 || rawPacket[43] != 0 || rawPacket[44] != 0)
                {
                    int soundFlags = 0;
                    soundFlags += (((int)rawPacket[42]) & 0xFF) << 16;
                    soundFlags += (((int)rawPacket[43]) & 0xFF) << 8;
                    soundFlags += (((int)rawPacket[44]) & 0xFF) << 0;

                    System.out.println("sound " + Integer.toBinaryString(soundFlags));
                    frame.setStatus(soundFlags);
                }

                if ((rawPacket[40] & 0x01) == 0x01)
                {
                    frame.setSending(true);
                    frame.setDigitCount(0);
                }
                else
                {
                    frame.setSending(false);
                }

                int contrast = 0xFF & (int)rawPacket[41];

                byte[] data = new byte[32];
                System.arraycopy(rawPacket, 2, data, 0, 32);

                if (!lastData.equals(data))
                    displayData(data, contrast);
                
                frame.handleResponse(rawPacket);

                if (!frame.isSending() && frame.getDigitCount() > 0)
                {
                    String star = new String();
                    String lines[] = frame.getLines();

                    for (int i = 0; i < frame.getDigitCount(); i++)
                    {
                        star += "*";
                    }

                    lines[1] = star;

                    frame.refreshDisplay();
                }

                if (queue.size() > 0)
                {
                    byte command[] = (byte[])queue.get(0);
                    command[0] = getCommand();

                    this.connection.send(command, 0);
                    acquire();

                    queue.remove(0);

                    busy = false;
                }
                else
                {
                    byte[] queryPacket = new byte[MessageStrings.PACKET_HEADER_B.length];

                    System.arraycopy(MessageStrings.PACKET_HEADER_B, 0, queryPacket, 0, MessageStrings.PACKET_HEADER_B.length);
                    System.arraycopy(frame.getDeviceId(), 0, queryPacket, 1, 8);
                    queryPacket[0] = getCommand();

                    this.connection.send(queryPacket, 0);
                }
            }
        }
        catch (IOException | InterruptedException ex)
        {
           
            frame.setDisplay(MessageStrings.ERROR_TEXT, MessageStrings.CONNECTION_ERROR_PROMPT);
        }
        if (this.connection != null)
        this.connection.close();
        
    }

    public void enqueue(byte[] command)
    {
        acquire();

        if (command != null)
        {
            queue.add(command);
        }

        busy = false;
    }

    public synchronized boolean acquire()
    {
        while (busy)
        {
            try
            {
                this.wait(100);
            }
            catch (InterruptedException ie)
            {
                return false;
            }
        }

        busy = true;
        notifyAll();

        return busy;
    }

    public TcpConnection getConnection()
    {
        return connection;
    }

    public void setConnection(TcpConnection connection)
    {
        this.connection = connection;
    }

    public FrameManipulator getFrame()
    {
        return frame;
    }

    public void setFrame(FrameManipulator frame)
    {
        this.frame = frame;
    }

    public byte getCommand()
    {
        return command;
    }

    public void setCommand(byte command)
    {
        this.command = command;
    }

    public byte[] getLastData()
    {
        return lastData;
    }

    public void displayData(byte data[], int contrast)
    {
        lastData = data;

        char[] chars = CodePageTable.getInstance().decode(data);
        String line1 = new String(chars, 0, 16);
        String line2 = new String(chars, 16, 16);

        while (line1.length() < 16)
        {
            line1 += " ";
        }

        while (line2.length() < 16)
        {
            line2 += " ";
        }
        
        if (0 <= contrast && contrast <= 15)
        {
            
        }
        else if (15 < contrast && contrast <= 31)
        {
            contrast -= 15;
           
        }

        frame.setDisplay(line1, line2);
    }

}
