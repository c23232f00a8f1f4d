/*
 * Holds one event definition and shows it as a table row in one of two layouts chosen by format (1
 * or 0); any other format falls back to placeholders. Definitions come from the default, copy,
 * String[] or Row constructors, or from a 3- or 4-token text line parsed by the StringTokenizer
 * constructor. validate and isDuplicate enforce per-format rules, labelFor turns format and type
 * into a translated label, and buildQuery produces the SQL that lists definitions with their
 * station type.
 */
package STAM.model;

import STAM.Row;
import STAM.RowStore;
import app.config.Messages;
import validation.ValidationException;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Model object for event definition rows.
 */
public class EventDefinition implements RowStore, Serializable
{
	static final long serialVersionUID = 1L;

	public static final int KIND_ZONE = 1;
	public static final int KIND_SYSTEM = 2;

	public static final int SOURCE_INPUT = 1;
	public static final int SOURCE_USER = 2;
	public static final int SOURCE_EXPANDER = 3;

	public static final int TYPE_NONE = 0;
	public static final int TYPE_ALARM = 1;
	public static final int TYPE_ARM = 2;
	public static final int TYPE_DISARM = 3;
	public static final int TYPE_FAULT = 4;
	public static final int TYPE_RESTORE = 5;
	public static final int TYPE_TEST = 6;
	public static final int TYPE_WARNING = 7;
	public static final int TYPE_OTHER = 8;

	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;

	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;
	public static final int VALUE_7 = 7;
	public static final int VALUE_9 = 9;
	public static final String[] COLUMN_NAMES = {"",
		"Def.ident",
		"Def.typ",
		"Def.kod",
		"Def.dekod",
		"Def.SS",
		"Def.CCC",
		"Def.nazwa",
		"Stacje.typ"
	};
	private String code;
	private String zone;
	private int type;
	private String description;
	private String ident;
	private int header;
	private int kind;
	private int format;
	private String decoder;
	/**
	 * Starts at -1 until removeRow stores an index; getRowCount returns it.
	 */
	private int rowIndex = -1;

	/**
	 * Kind starts at 0 and format at 2, so until format is changed, toString, getRowData and
	 * columnNames give their fallback values.
	 */
	public EventDefinition()
	{
		setHeader(-1);
		setKind(TYPE_NONE);
		setType(-1);
		setIdent("00");
		setDecoder("00");
		setCode("00");
		setZone("000");
		setDescription("");
		setFormat(2);
	}

	public EventDefinition(EventDefinition orig)
	{
		setHeader(orig.getHeader());
		setKind(orig.getKind());
		setType(orig.getType());
		setIdent(orig.getIdent());
		setDecoder(orig.getDecoder());
		setCode(orig.getCode());
		setZone(orig.getZone());
		setDescription(orig.getDescription());
		setFormat(orig.getFormat());
	}

	/**
	 * Expects ident, event letter, an optional two-digit code, then a description. Any malformed
	 * token throws NoSuchElementException. For example, "1A N05 Door" gives ident 1A,
	 * TYPE_RESTORE, decoder "05" and code "00".
	 */
	public EventDefinition(StringTokenizer tokenizer, int spaces)
	{
		int count = tokenizer.countTokens();

		// Three tokens mean no code token; four mean it is present.
		if (count != 3 && count != 4) throw new NoSuchElementException();

		String ident = tokenizer.nextToken();

		try
		{
			// The ident must parse as hexadecimal and be exactly two characters: "1A" passes,
			// while "1G" and "001" are rejected.
			Integer.parseInt(ident, 16);

			if (ident.length() != 2) throw new NoSuchElementException();
                }
		catch (NumberFormatException e) { throw new NoSuchElementException(); }

		setIdent(ident);
		setDecoder("00");

		// One letter picks the type, except that a token starting with N becomes TYPE_RESTORE and
		// the rest of the token becomes the decoder.
		String event = tokenizer.nextToken();

		if (event.equals("A")) setType(TYPE_ALARM);
		else if (event.equals("Z")) setType(TYPE_ARM);
		else if (event.equals("W")) setType(TYPE_DISARM);
		else if (event.equals("F")) setType(TYPE_FAULT);
		else if (event.startsWith("N"))
		{
			setType(TYPE_RESTORE);
			setDecoder(event.substring(1));
                }
		else if (event.equals("T")) setType(TYPE_TEST);
		else if (event.equals("U")) setType(TYPE_WARNING);
		else if (event.equals("P")) setType(TYPE_OTHER);
		else throw new NoSuchElementException();

		// A fourth token must be a two-character decimal number and is stored as the code. Without
		// it, arm and disarm default to "01" and every other type to "00".
		if (count == 4)
		{
                    String zone = tokenizer.nextToken();

                    try // validation code
                    {
                        Integer.parseInt(zone);
                        if (zone.length() != 2) throw new NoSuchElementException();
                    }
                    catch (NumberFormatException e) { throw new NoSuchElementException(); }

                    setCode(zone);
                }
		else if (getType() == TYPE_ARM || getType() == TYPE_DISARM) setCode("01");
		else setCode("00");

		setDescription(tokenizer.nextToken());
		setZone("000");
	}

        /**
         * Reads indexes 1 to 8, ignoring index 0. Format is read only when the array has exactly
         * 10 entries; otherwise it keeps the int default 0.
         */
        public EventDefinition(String[] data) {
            this.header = Integer.parseInt(data[1]);
            this.kind = Integer.parseInt(data[2]);
            this.type = Integer.parseInt(data[3]);
            this.ident = data[4];
            this.decoder = data[5];
            this.code = data[6];
            this.zone = data[7];
            this.description = data[8];
            if (data.length == 10) {
                this.format = Integer.parseInt(data[9]);
            }
        }
        
        public EventDefinition(Row row) {
            this.header = row.getInt();
            this.kind = row.getInt();
            this.type = row.getInt();
            this.ident = row.getString();
            this.decoder = row.getString();
            this.code = row.getString();
            this.zone = row.getString();
            this.description = row.getString();
            // The trailing format value is optional; when the row has no more values, format stays
            // 0.
            if (row.hasValue()) {
                this.format = row.getInt();
            }
        }

	public void setKind(int kind)
	{
		this.kind = kind;
	}

	public int getKind()
	{
		return kind;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}

	public void setZone(String zone)
	{
		this.zone = zone;
	}

	public String getZone()
	{
		return zone;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getType()
	{
		return type;
        }

	public String getLabel()
	{
		return labelFor(format, getType());
	}

	/**
	 * Format 1 maps only types 1 to 3 to its own keys; format 0 maps all eight types. Any other
	 * format or type gives an empty string.
	 */
	public static String labelFor(int format, int type)
	{
		String name = "";

		switch (format)
		{
			case 1:
				switch (type)
				{
					case TYPE_ALARM:
						name = Messages.translateScoped("panel_definicje", "wejscie");
						break;

					case TYPE_ARM:
						name = Messages.translateScoped("panel_definicje", "uzytkownik");
						break;

					case TYPE_DISARM:
						name = Messages.translateScoped("panel_definicje", "ekspadner");
						break;
				}

				break;

			case 0:
				switch (type)
				{
					case TYPE_ALARM:
						name = Messages.translateScoped("panel_definicje", "alarm");
						break;

					case TYPE_ARM:
						name = Messages.translateScoped("panel_definicje", "zalaczenie");
						break;

					case TYPE_DISARM:
						name = Messages.translateScoped("panel_definicje", "wylaczenie");
						break;

					case TYPE_FAULT:
						name = Messages.translateScoped("panel_definicje", "awaria");
						break;

					case TYPE_RESTORE:
						name = Messages.translateScoped("panel_definicje", "powrot");
						break;

					case TYPE_TEST:
						name = Messages.translateScoped("panel_definicje", "test");
						break;

					case TYPE_WARNING:
						name = Messages.translateScoped("panel_definicje", "uwaga");
						break;

					case TYPE_OTHER:
						name = Messages.translateScoped("panel_definicje", "pozostale");
						break;
				}

				break;
		}

		return name;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setIdent(String ident)
	{
		this.ident = ident;
	}

	public String getIdent()
	{
		return ident;
	}

	public void setDecoder(String decoder)
	{
		this.decoder= decoder;
	}

	public String getDecoder()
	{
		return decoder;
	}

	public int getFormat()
	{
		return format;
	}

	public void setFormat(int format)
	{
		this.format = format;
	}

	/**
	 * Any format needs a type other than TYPE_NONE and a non-empty description. In format 0, a
	 * restore event also needs a decoder other than "00".
	 */
	public void validate() throws ValidationException
	{
		if (getType() == TYPE_NONE) throw new ValidationException("inputHeader", "inputMessDef_2");
		if (getDescription().length() == 0) throw new ValidationException("inputHeader", "inputMessDef_3");

		if (getFormat() == 0)
		{
			if (getIdent().equals("00"));

			if (getType() == TYPE_RESTORE)
			{
				if (getDecoder().equals("00") ) throw new ValidationException("inputHeader", "inputMessDef_5");
			}
                }

		if (getFormat() == 1)
		{
			if (getCode().equals("00") && getZone().equals("000"));
                }

		ValidationException.checkRecord(this);
        }
	/**
	 * Filter and order are placed right after the join as given, with nothing added between them,
	 * so the caller supplies complete clauses and spacing; two empty strings give the plain join.
	 */
	public static String buildQuery(String filter, String order)
	{
		return String.format("SELECT Def.*, Stacje.typ FROM Def INNER JOIN Stacje ON (Def.ident=Stacje.ident) %s%s ;",
			filter,
			order
			);
        }

	/**
	 * Index 0 gives an empty name; an index past the eight named columns throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String getColumnName(int column)
	{
		return COLUMN_NAMES[column];
        }

	@Override
	public String toString()
	{
		if (format == 1) return String.format("%s : %s : %s: %s", code, getLabel(), zone, description);
		if (format == 0) return String.format("%s : %s : %s : %s : %s", ident, decoder, getLabel(), code, description);

		return "unsuported format";
        }      
        
	/**
	 * The four format-1 values and five format-0 values line up with columnNames for the same
	 * format; any other format gives five blanks.
	 */
	@Override
	public Object[] getRowData()
	{
		if (format == 1) return new Object[] {getCode(), getLabel(), getZone(), getDescription()};
		if (format == 0) return new Object[] {getIdent(), getDecoder(), getLabel(), getCode(), getDescription()};

		return new Object[] {"", "", "", "", ""};
        }

	@Override
	public boolean addRow(Object[] cpy)
	{
		int kind = (Integer) cpy[0];
		return this.kind == kind;
        }
        
	@Override
	public int getRowCount()
	{
		return rowIndex;
        }

	@Override
	public void removeRow(int index)
	{
		rowIndex = index;
        }

public static String[] columnNames(int format)
{
	String[] names = null;

	switch (format)
	{
		case 1:
			names = new String[] {
				Messages.translateScoped("panel_definicje", "strefa"),
				Messages.translateScoped("panel_definicje", "typ"),
				Messages.translateScoped("panel_definicje", "numer"),
				Messages.translateScoped("panel_definicje", "opis")};
			break;

		case 0:
			names = new String[] {
				Messages.translateScoped("panel_definicje", "kod"),
				Messages.translateScoped("panel_definicje", "decode"),
				Messages.translateScoped("panel_definicje", "typ"),
				Messages.translateScoped("panel_definicje", "strefa"),
				Messages.translateScoped("panel_definicje", "opis")};
			break;

		default:
			names = new String[] {"---", "---", "---", "---", "---"}; break;
        }

	return names;
}

/**
 * The switch uses SOURCE_INPUT (1) and SOURCE_USER (2) as format numbers, so format 1 gets four
 * columns and format 0 falls to the five-column default, matching columnNames.
 */
public static Class[] columnTypes(int format)
{
	Class[] types = null;

	switch (format)
	{
		case SOURCE_INPUT:
			types = new Class[] {String.class, String.class, String.class, String.class};
			break;

		case SOURCE_USER:
			types = new Class[] {String.class, String.class, String.class, String.class, String.class};
			break;

		default:
			types = new Class[] {String.class, String.class, String.class, String.class, String.class}; break;
	}

	return types;
}

public static boolean[] columnEditable(int format)
{
	boolean[] editable = null;

	switch (format)
	{
		case SOURCE_INPUT:
			editable = new boolean[] {false, false, false, false}; break;

		case SOURCE_USER:
			editable = new boolean[] {false, false, false, false, false}; break;

		default:
			editable = new boolean[] {false, false, false, false, false}; break;
	}

	return editable;
}

/**
 * Returns true when ed may coexist with this definition, and false on a clash; a thrown message is
 * parsed into the result. A different kind never clashes, and a format other than 0 or 1 always
 * does. For example, in format 0 with this type TYPE_ALARM and both idents "1A", the result is
 * false unless dupLoo is the same object as ed. This class does not override equals, so that test
 * is identity.
 */
public boolean isDuplicate(EventDefinition ed, EventDefinition dupLoo)
{
	try
	{
		if (kind != ed.getKind()) throw new Exception("true");

		if (format == 1)
		{
			if (getCode().equals(ed.getCode()) && getZone().equals(ed.getZone()) && (getType() == ed.getType()))
			{
				if (dupLoo.equals(ed)) // the edited row itself is no duplicate
				{
					return true;
				}
				throw new Exception("false");
			}
		}
		else if (format == 0)
		{
			// The rule follows this object's type: arm and disarm compare ident and code, and
			// every other type compares ident alone.
			if ((getType() == TYPE_ARM) || (getType() == TYPE_DISARM))
			{
				if (getIdent().equals(ed.getIdent()) && getCode().equals(ed.getCode()))
				{
					if (dupLoo.equals(ed)) // the edited row itself is no duplicate
					{
						return true;
					}
					throw new Exception("false");
                                }
			}
                        else if (getIdent().equals(ed.getIdent()))
			{
				if (dupLoo.equals(ed)) // the edited row itself is no duplicate
				{
					return true;
				}
				throw new Exception("false");
                        }
                }
                else throw new Exception("false");
        }
        catch (Exception e) { return Boolean.parseBoolean(e.getMessage()); }

	return true;
}

public int getHeader()
{
	return header;
}

	public void setHeader(int header)
	{
		this.header = header;
	}
}
