package STAM;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextWrap
{

    /**
     * Simple word-wrapping of String objects.
     *
     * @param source The String to be parsed.
     * @param cols Lines will be wrapped at this column (or before) -
     * NOTE: for non-breaking words longer than the specified width, the line
     * will necessarily be longer.
     * @param java14WordBreak True to break at word boundaries, false to break
     * at character boundaries.
     * @param trimToSingleLine Join the text into a single line: leading and
     * trailing line breaks are dropped and other newlines become spaces.
     * @return the wrapped lines
     */
    public static String[] wrapText(String source, int cols,
            boolean java14WordBreak, boolean trimToSingleLine)
    {
        // Word instance breaks between words; character instance may split a word anywhere.
        BreakIterator wordBreaker = java14WordBreak ? BreakIterator
                .getWordInstance() : BreakIterator.getCharacterInstance();
        return wrapWithIterator(source, cols, wordBreaker, trimToSingleLine);
    }

    /**
     * Simple word-wrapping of String objects. Uses the provided BreakIterator.
     *
     * @param source The String to be parsed.
     * @param cols Lines will be wrapped at this column (or before) -
     * NOTE: for non-breaking words longer than the specified width, the line
     * will necessarily be longer.
     * @param wordBreaker BreakIterator that finds the possible break points
     * @param trimToSingleLine Join the text into a single line: leading and
     * trailing line breaks are dropped and other newlines become spaces.
     * @return the wrapped lines
     */
    public static String[] wrapWithIterator(String source, int cols,
            BreakIterator wordBreaker, boolean trimToSingleLine)
    {
        // Empty source yields one empty line.
        if (source.length() == 0)
        {
            return new String[]
                    {
                        source
                    };
        } else
        {
            String[] lines = null;
            if (trimToSingleLine)
            {
                // Only leading and trailing \n and \r are trimmed; inner \n become spaces, so the
                // result is one line.
                source = trimNewlines(source).replace('\n', ' ');
                lines = new String[]
                {
                    source
                };
            } else
            {

                // StringTokenizer skips empty tokens, so blank lines vanish: "a\n\nb" gives ["a",
                // "b"].
                StringTokenizer st = new StringTokenizer(source, "\n");
                int lineCount = st.countTokens();
                lines = new String[lineCount];
                for (int i = 0; i < lineCount; i++)
                {
                    lines[i] = st.nextToken();
                }
            }

            // Widths below 1 are treated as 1.
            if (cols < 1)
            {
                cols = 1;
            }

            // Compares the whole text, newlines included, so text no longer than cols is returned
            // unsplit.
            if (source.length() <= cols)
            {
                return lines;
            } else
            {
                // Stays true only if every line is shorter than cols; then no wrapping is needed.
                boolean singleLine = true;
                for (int i = 0; i < lines.length; i++)
                {
                    if (singleLine && lines[i].length() < cols)
                    {
                        singleLine = true;
                    } else
                    {
                        singleLine = false;
                    }
                }
                if (singleLine)
                    return lines;

                ArrayList v = new ArrayList();
                // Offset into the current line. It is reset to 0 only when a line is finished.
                int startAt = 0;
                // loop on lines (in different paragraphs or split already)
                for (int i = 0; i < lines.length; i++)
                {
                    // Lines shorter than cols pass through unchanged.
                    if (lines[i].length() < cols)
                    {
                        v.add(lines[i]);

                    } else
                    {

                        // setText(String) resets iterator to 0
                        wordBreaker.setText(lines[i]);
                        int end = wordBreaker.next();
                        int last = 0;
                        while (true)
                        {
                            // Keeps advancing while the next break point still lies within cols of
                            // startAt. With cols 10, "hello world foo" becomes "hello " and "world
                            // foo"; the trailing space stays on the first line.
                            if ((end - startAt) < cols
                                    && end != BreakIterator.DONE)
                            {
                                // line would still be short enough
                                last = end;
                                end = wordBreaker.next();
                                continue;
                            }

                            // here if this would make the line too long or
                            // reached the end of the string

                            if (end == BreakIterator.DONE)
                            {
                                // No break points left: the rest of the line forms the last piece.
                                end = last = lines[i].length();
                            }

                            // No break point fitted, so a word longer than cols is emitted whole.
                            // With cols 3, "abcdef gh" first yields "abcdef".
                            if (last == 0)
                            {
                                last = end;
                            }
                            v.add(lines[i].substring(startAt, last));
                            startAt = last;
                            last = 0;

                            // Line consumed; reset for the next one.
                            if (startAt >= lines[i].length())
                            {
                                startAt = 0;
                                break; // finished line
                            }

                        } // end while

                    }
                } // end for
                String[] newLines = new String[v.size()];
                v.toArray(newLines);
                return newLines;
            }
        }
    }

    /**
     * Strips leading and trailing \n and \r. For example, "\nab\r" gives "ab".
     */
    private static String trimNewlines(String s)
    {
        int start = 0;
        final int len = s.length();
        if (len == 0)
        {
            return s;
        }
        char c;
        do
        {
            c = s.charAt(start++);
        } while ((c == '\n' || c == '\r') && start < len);
        if (c == '\n' || c == '\r')
        {
            return "";
        }
        // The loop stops one past the first kept character, so step back onto it.
        start--;

        String ns = s.substring(start);
        int end = ns.length() - 1;

        if (end < 0)
        {
            return ns;
        }

        do
        {
            c = ns.charAt(end--);
        } while ((c == '\n' || c == '\r') && end >= 0);

        // end finished two before the end of the kept text, hence +2.
        return ns.substring(0, end + 2);
    }

    /**
     * Every line, the last included, is followed by '\n'.
     */
    public static String wrapToString(String source, int cols,
            BreakIterator wordBreaker, boolean trimToSingleLine)
    {
        String[] lines = TextWrap.wrapWithIterator(source, cols,
                wordBreaker,
                trimToSingleLine);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
        {
            sb.append(lines[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     *
     * @param input the text to reformat
     * @param width the width in characters to reformat to
     * @param hyphenate whether to break at the last space of a line instead
     * of chopping it at the width
     * @param preserveNewlines when true, leading and trailing newlines are
     * dropped and the remaining newlines become spaces
     * @return the new character wrapped text
     */
    public static String wrapWords(String input, int width, boolean hyphenate,
            boolean preserveNewlines)
    {
        // Only \n is stripped here, not \r.
        if (preserveNewlines)
        {
            while (input.startsWith("\n"))
            {
                input = input.substring(1);
            }
            while (input.endsWith("\n"))
            {
                input = input.substring(0, input.length() - 1);
            }
            input = input.replace('\n', ' ');
        }
        if (width < 1)
        {
            width = 1;
        }
        // Short input comes back as is, without the trailing newline that longer input gets on
        // every line.
        if (input.length() <= width)
        {
            return input;
        }
        Vector v = new Vector();
        int lastSpace = -1;
        int lastCut = 0;
        for (int i = 0; i < input.length()
                && lastCut < input.length(); i++)
        {
            char c = input.charAt(i);
            // An explicit newline always ends the current line and forgets the last space.
            if (c == '\n')
            {
                v.addElement(input.substring(lastCut, i));
                lastCut = i + 1;
                lastSpace = -1;
            } else
            {
                if (Character.isSpaceChar(input.charAt(i)))
                {
                    lastSpace = i;
                }
                if (i == (input.length() - 1))
                {
                    // end of string
                    v.addElement(input.substring(lastCut));
                    break;
                }
                // A line has reached width characters. With hyphenate and a space seen, the line
                // ends at that space and the space is dropped. Otherwise it is chopped, and the
                // current character starts the next line. For example, width 5 makes "abcdefgh"
                // into "abcde\nfgh\n".
                if (i - lastCut == width)
                {
                    if (hyphenate && lastSpace != -1)
                    {
                        v.addElement(input.substring(lastCut, lastSpace));
                        lastCut = lastSpace + 1;
                        lastSpace = -1;
                    } else
                    {
                        // chop
                        v.addElement(input.substring(lastCut, i));
                        lastCut = i;
                        lastSpace = -1;
                    }
                }
            }
        }
        StringBuffer sb = new StringBuffer();

        for (Enumeration e = v.elements(); e.hasMoreElements();)
        {
            sb.append((String) e.nextElement());
            sb.append('\n');
        }

        return sb.toString();
    }

    /**
     * Replace all occurrences of a string with another string.
     *
     * @param input the string to base replacement upon.
     * @param replace the string to replace.
     * @param replaceWith the replacement string.
     * @return the replaced string.
     */
    public static String replaceAll(String input, String replace,
            String replaceWith)
    {
        int cursor = 0;
        // An empty pattern would match at the cursor forever without advancing, so the input is
        // returned unchanged.
        if ("".equals(replace))
        {
            return input;
        }
        StringBuffer sb = new StringBuffer();

        do
        {
            int start = input.indexOf(replace, cursor);
            if (start == -1)
            {
                sb.append(input.substring(cursor));
                break;
            }
            sb.append(input.substring(cursor, start));
            sb.append(replaceWith);
            // Matches are replaced left to right without overlap: "aaa" with "aa" replaced by "b"
            // gives "ba".
            cursor = start + replace.length();
        } while (cursor != input.length());

        return sb.toString();
    }
}
