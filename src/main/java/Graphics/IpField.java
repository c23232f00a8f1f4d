package Graphics;

import javax.swing.JFormattedTextField;

import Util.MaskFormatter;

/**
 * IPv4 address field, text "000.000.000.000" (three digits an octet).
 */
public class IpField extends JFormattedTextField {

	public IpField() {
		MaskFormatter.create("###.###.###.###", '0').install(this);
	}

	public void setIp(int[] octets) {
		setText(String.format("%03d.%03d.%03d.%03d", octets[0], octets[1], octets[2], octets[3]));
	}
}
