package Manipulator.manipulator;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class TcpConnection
{
    private int port;
    private String host;
    private Socket socket;
    private PrintStream output;
    private DataInputStream input;
    private byte key[];

    public TcpConnection(String host, int port, byte key[]) throws IOException
    {
        setPort(port);
        setHost(host);
        setKey(key);

        open();
    }

    private boolean open() throws IOException
    {
        setSocket(new Socket(getHost(), getPort()));
        
        
        
        getSocket().setTcpNoDelay(false);
        getSocket().setSoLinger(true, 1000);
        getSocket().setSoTimeout(2000);
        setOutput(new PrintStream(getSocket().getOutputStream()));
        setInput(new DataInputStream(getSocket().getInputStream()));
        return true;
    }

    public byte[] receive() throws IOException
    {
        byte buffer[] = new byte[65];
        int bytesRead;

        bytesRead = getInput().read(buffer);

        if(bytesRead > 65)
        {
            throw new IOException("Za duzo bajtow");
        }
        else if(bytesRead < 0)
        {
            throw new IOException("nie odebrano bajtow");
        }
        else
        {
            AesCipher.decryptCipherBlockChain(buffer, 0, bytesRead, getKey());
        }
        return buffer;
      
    }

    public byte[] receiveFully(int bytesExpected) throws IOException
    {
        byte[] buffer = new byte[bytesExpected];
        int bytesReceived = 0;
        int timeoutCounter = 0;

        do
        {
            try
            {
                if (timeoutCounter > 60)
                {
                    throw new IOException("Time out critical");
                }

                int bytesRead = getInput().read(buffer, bytesReceived, bytesExpected - bytesReceived);

                if (bytesRead == -1)
                {
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ie)
                    {
                        ie.printStackTrace();
                    }

                    throw new IOException("Read timed out");
                }
                else
                {
                    timeoutCounter = 0; // reset
                    bytesReceived += bytesRead;
                }
            }
            catch (IOException ioe)
            {
                if (ioe.getMessage().equals("Read timed out"))
                {
                    timeoutCounter++;
                    
                    System.out.println("Read timed out: TCP.java: " + timeoutCounter);
                }
                else
                {
                    throw ioe;
                }
            }
        }
        while (bytesReceived != bytesExpected);

        AesCipher.decryptCipherBlockChain(buffer, 0, bytesExpected, getKey());

        return buffer;
    }

    public void send(byte[] buffer, int offset)
    {
        AesCipher.encryptCipherBlockChain(buffer, offset, (buffer.length-offset), getKey());
        getOutput().write(buffer, 0, buffer.length);
    }

    public void close()
    {
        try
        {
            getSocket().close();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public Socket getSocket()
    {
        return socket;
    }

    public void setSocket(Socket socket)
    {
        this.socket = socket;
    }

    public PrintStream getOutput()
    {
        return output;
    }

    public void setOutput(PrintStream output)
    {
        this.output = output;
    }

    public DataInputStream getInput()
    {
        return input;
    }

    public void setInput(DataInputStream input)
    {
        this.input = input;
    }

    public byte[] getKey()
    {
        return key;
    }

    public void setKey(byte[] key)
    {
        this.key = key;
    }

}
