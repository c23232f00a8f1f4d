/*
 * Describes one server entry with a name, an IP, a port and a last flag. An entry is built empty
 * or from four strings. toString renders it as HTML, toAttributes exports chosen fields, and
 * validate requires a non-empty name and IP.
 */
package STAM;

import Html.Attributes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;

public class Server {

    private int port;
    private String ip;
    private String name;
    private boolean last;

    public Server() {
        setIp("");
        setLast(false);
        setName("");
        setPort(0);
    }

    public Server(Object[] data) {
        setIp((String)data[0]);
        setLast(Boolean.parseBoolean((String)data[1]));
        setName((String)data[2]);
        setPort(Integer.parseInt((String)data[3]));
    }

    private void serialize() {

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutput out = new ObjectOutputStream(baos);
            out.writeObject(this);
            out.close();
            byte[] data = baos.toByteArray();
        } catch (IOException ie) {

        }
    }

    @Override
    public String toString() {
        return String.format("<HTML><P ALIGN='center'><B>%s</B></P><P ALIGN='left'>(%s:%d)</P></HTML>", getName(), getIp(), getPort());
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Unknown names are skipped. Each known name is put with its value as text, e.g.
     * ("name", "port") gives name "A" and port "80"; a value may hold quotes.
     */
    public Attributes toAttributes(String... args) {
        Attributes attributes = new Attributes();
        for (int i=0; i<args.length; i++) {
            String arg = args[i];
            if (arg.equals("name"))
              attributes.put(arg, getName());
            else if (arg.equals("last"))
              attributes.put(arg, String.valueOf(isLast()));
            else if (arg.equals("ip"))
              attributes.put(arg, getIp());
            else if (arg.equals("port"))
              attributes.put(arg, Integer.toString(getPort()));
        }
        return attributes;
    }

    /**
     * The name is checked first, so when both fields are empty the error reported is
     * inputServer_2.
     */
    public void validate() throws validation.ValidationException {
        if (getName().equals("")) {
            throw new validation.ValidationException("inputHeader", "inputServer_2");
        } else if (getIp().equals("")) {
            throw new validation.ValidationException("inputHeader", "inputServer_3");
        }
    }

    /**
     * Returns false only when this name equals srv1's name and srv2 is not equal to srv1; Server
     * does not override equals, so that means a different object. The thrown message "false"
     * parses to false. Every other path keeps true. A NullPointerException from a null name has a
     * null message, which also parses to false.
     */
    public boolean isDuplicate(Server srv1, Server srv2) {
        boolean result = true;
        try {
            if (this.getName().equals(srv1.getName())) {
                if (!srv2.equals(srv1))
                     throw new Exception("false");
            }
        } catch (Exception e) {
            result = Boolean.parseBoolean(e.getMessage());
        }
        return result;
    }

    private boolean isValidHost(String host) {
        if (host.equals("localhost"))
            return true;

        java.util.StringTokenizer st = new java.util.StringTokenizer(host, ".");
        int length = st.countTokens();
        try {
            if (length != 4)
                throw new Exceptions.FilterRejectException(false);
            while (st.hasMoreTokens()) {
                int i = Integer.parseInt(st.nextToken());
                if (i < 0 || i > 255)
                    throw new Exceptions.FilterRejectException(false);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        } catch (Exceptions.FilterRejectException fre) {
            return fre.getResult();
        }
    }
}
