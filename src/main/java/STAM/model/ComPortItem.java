/*
 * Wraps a ComPort as a combo box item, using the port number as id and the name as text. A
 * disabled port displays with a trailing "?", for example "COM4?".
 */
package STAM.model;

import STAM.ComboItem;


public class ComPortItem extends ComboItem{
    private ComPort port;

    public ComPortItem(ComPort port){
        super(port.getNumber(), port.getName(), port);
        this.port=port;
    }

    public ComPort getPort() {
        return port;
    }

    public void setPort(ComPort port) {
        this.port = port;
    }

    @Override
    public String toString() {
        return port.name + (port.enabled?"":"?");
    }
}
