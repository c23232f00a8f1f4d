/*
 * Translates UI text keys through two resource bundles. The constructor reads the Polish
 * XML/BundleX bundle and maps each key to an ASCII-folded form of its Polish value, and translate
 * then looks that folded key up in resources/Bundle for the default locale. One shared instance is
 * built lazily by getInstance, and the static translate helpers join scope and key with an
 * underscore before going through it. getSupportedLocales separately lists the offered locales.
 */
package app.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class Messages {

	private ResourceBundle keysBundle = ResourceBundle.getBundle("XML/BundleX");
	private ResourceBundle messagesBundle = ResourceBundle.getBundle("resources/Bundle");

	/**
	 * Maps each BundleX key to the folded key used in resources/Bundle; the constructor fills it
	 * once.
	 */
	private HashMap keyMap;
	private static Messages instance;
	public static Messages getInstance() {
		if (instance==null)
			instance=new Messages();
		return instance;
	}
	public Messages() {
		ResourceBundle bundle = ResourceBundle.getBundle("XML/BundleX", new Locale("pl", "PL"));
		keyMap = new HashMap();
		Set<String> keySet = bundle.keySet();
		for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			String keyBundle = bundle.getString(key);
			keyMap.put(key,toAsciiKey(keyBundle));
		}

	}

	/**
	 * Separators at the first or last position, or right after an underscore, are dropped, and
	 * other separators become an underscore. Other listed punctuation is removed and Polish
	 * letters lose their diacritics, so "Zapisz plik." gives "Zapisz_plik" and "a, b" gives "a_b".
	 */
	private static String toAsciiKey(String keyBundle) {
		StringBuilder sbuf=new StringBuilder();
		for (int i = 0; i < keyBundle.length(); i++) {
			char hiszpan = keyBundle.charAt(i);
			switch (hiszpan) {
			case '/':
			case '\\':
			case '.':
			case ',':
			case ' ':
			case '\n':
				if (i!=0 & i!=keyBundle.length()-1 && !(sbuf.length()>0 && sbuf.charAt(sbuf.length()-1)=='_')) 
					hiszpan='_';
				else continue;
				break;
			case ';':
			case ':':
			case '!':
			case '?':
			case '"':
			case '\'':
				continue;
			case '\u0105': hiszpan='a'; break; //ą
			case '\u0107': hiszpan='c'; break; //ć
			case '\u0119': hiszpan='e'; break; //ę
			case '\u0142': hiszpan='l'; break; //ł
			case '\u0144': hiszpan='n'; break; //ń
			case '\u00F3': hiszpan='o'; break; //ó
			case '\u015B': hiszpan='s'; break; //ś
			case '\u017A': hiszpan='z'; break; //ź
			case '\u017C': hiszpan='z'; break; //ż

			case '\u0104': hiszpan='A'; break; //Ą
			case '\u0106': hiszpan='C'; break; //Ć
			case '\u0118': hiszpan='E'; break; //Ę
			case '\u0141': hiszpan='L'; break; //Ł
			case '\u0143': hiszpan='N'; break; //Ń
			case '\u00D3': hiszpan='O'; break; //Ó
			case '\u015A': hiszpan='S'; break; //Ś
			case '\u0179': hiszpan='Z'; break; //Ź
			case '\u017B': hiszpan='Z'; break; //Ż

			default:
				break;
			}
			sbuf.append(hiszpan);
		}
		return sbuf.toString();
	}
	public static String translateScoped(String scope,String key){
		return getInstance().translate(scope+'_'+key);
	};
	public static String translate(String scope,String key){
		return translateScoped(scope,key);
	}

	public String translate(String englishKey) {
		String message=null;
		try {
			if (message==null){
				// An unknown key makes keyMap return null, and getString throws on a null or
				// missing key; either way the catch returns "<empty>".
				String asciiKey = (String) keyMap.get(englishKey);
				message = messagesBundle.getString(asciiKey);
			}
			if (message == null){
				message = "<empty>";
			}
		} catch (Exception e) {
			message = "<empty>";
		}
		return message;
	}

	public static Collection getSupportedLocales() {
		// The TreeMap orders locales by string form such as "en_GB", so the 16 values come back
		// from cs_CZ to sk_SK rather than in the order they were added.
		SortedMap map=new TreeMap();		
		Locale locale = new Locale("en", "GB");
		map.put(locale.toString(), locale);
		locale = new Locale("cs", "CZ");
		map.put(locale.toString(), locale);
		locale = new Locale("de", "DE");
		map.put(locale.toString(), locale);
		locale = new Locale("el", "GR");
		map.put(locale.toString(), locale);
		locale = new Locale("hr", "HR");
		map.put(locale.toString(), locale);
		locale = new Locale("hu", "HU");
		map.put(locale.toString(), locale);
		locale = new Locale("it", "IT");
		map.put(locale.toString(), locale);
		locale = new Locale("nl", "NL");
		map.put(locale.toString(), locale);
		locale = new Locale("pl", "PL");
		map.put(locale.toString(), locale);
		locale = new Locale("ru", "RU");
		map.put(locale.toString(), locale);
		locale = new Locale("sk", "SK");
		map.put(locale.toString(), locale);
		locale = new Locale("no", "NO");
		map.put(locale.toString(), locale);
		locale = new Locale("fr", "FR");
		map.put(locale.toString(), locale);
		locale = new Locale("pt", "PT");
		map.put(locale.toString(), locale);
		locale = new Locale("ro", "RO");
		map.put(locale.toString(), locale);
		locale = new Locale("es", "ES");
		map.put(locale.toString(), locale);
		
		return map.values();

	}	
}
