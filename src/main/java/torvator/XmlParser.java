/*
 * Parses XML from a Reader in one pass and reports startElement, setAttribute, endElement and
 * characters to a Handler. nextToken keeps a one-character lookahead in in and classifies the next
 * token into state; for one-character tokens it leaves the consumed character in save.
 * runStateMachine dispatches on state to the read methods, each of which calls nextToken again
 * when it finishes. Names, text and CDATA share one char buffer that doubles when full and is
 * copied into a String before it is reused. When recording is on, every character read is kept and
 * reported at level 400 once parsing completes.
 */
package torvator;

import java.io.IOException;
import java.io.Reader;

class XmlParser
{
    /**
     * The state numbers are only compared for equality, so their values have no order.
     * END_OF_INPUT_STATE stops the state machine.
     */
    private static final int PI_START_STATE = 2;
    private static final int PI_END_STATE = 3;
    private static final int START_TAG_STATE = 1;
    private static final int TAG_END_STATE = 9;
    private static final int END_OF_INPUT_STATE = 7;
    private static final int NAME_STATE = 4;
    private static final int WHITESPACE_STATE = 6;
    private static final int EQUALS_STATE = 10;
    private static final int SINGLE_QUOTE_STATE = 11;
    private static final int DOUBLE_QUOTE_STATE = 12;
    private static final int EMPTY_TAG_END_STATE = 5;
    private static final int END_TAG_START_STATE = 8;
    private static final int COMMENT_START_STATE = 13;
    private static final int COMMENT_END_STATE = 14;
    private static final int CDATA_STATE = 15;

    /**
     * Starts at 1024 chars; each read method writes from position 0, so its contents are valid
     * only until the next read.
     */
    private char[] buf;
    private StringBuffer record;
    private boolean recording;
    private Reader reader;
    private Handler handler;
    /**
     * Next unread character from the reader, or -1 at end of input.
     */
    private int in;
    private int state;
    /**
     * Character consumed by nextToken for a one-character token, which readName and readText put
     * first; for input "ab", nextToken leaves save 'a', state NAME_STATE and in 'b'.
     */
    private char save;

    public XmlParser()
    {
        buf = new char[1024];
        record = new StringBuffer();
    }   

    public void parse(Reader input, Handler handler)
        throws Exception
    {
        // the raw input is only recorded at report level 400
        boolean doRecording = ErrorReporter.getLevel() == 400;
        parse(input, handler, doRecording);
    }   

    public void parse(Reader input, Handler handler, boolean doRecording)
        throws Exception
    {
        recording = doRecording;
        // Cleared on every call, so the record holds only this document's input.
        record.setLength(0);
        setup(input, handler);
        runStateMachine();
        // Reached only when parsing completes; an exception skips the report.
        if (doRecording) {
            ErrorReporter.report(record.toString(), 400);
        }   
    }   
    private void runStateMachine()
        throws Exception
    {
        // Every branch consumes input through nextToken, and end of input moves the state to
        // END_OF_INPUT_STATE, which is the only way this loop exits.
        while (state != END_OF_INPUT_STATE) {
            if (state == PI_START_STATE) {
                readProcessingInstruction();
            } else if (state == START_TAG_STATE) {
                readStartTag();
            } else if (state == END_TAG_START_STATE) {
                readEndTag();
            } else if (state == COMMENT_START_STATE) {
                readComment();
            } else if (state == CDATA_STATE) {
                readCdata();
            } else {
                readCharData();
            }   
        }   
    }   
    private void setup(Reader input, Handler handler)
        throws IOException
    {
        reader = input;
        this.handler = handler;
        // Primes the lookahead and classifies the first token before the loop reads state.
        readChar();
        nextToken();
    }   
    private void readProcessingInstruction()
        throws IOException
    {
        expectState(PI_START_STATE);
        // Everything up to the closing "?>" is skipped; nextToken reports that pair as
        // PI_END_STATE. End of input before it fails the check below.
        while (state != PI_END_STATE && state != END_OF_INPUT_STATE) {
            nextToken();
        }   
        expectState(PI_END_STATE);
    }   
    private void readComment()
        throws IOException
    {
        expectState(COMMENT_START_STATE);
        // Comment text is skipped token by token; end of input before "-->" makes the check below
        // throw.
        while (state != COMMENT_END_STATE && state != END_OF_INPUT_STATE) {
            nextToken();
        }   
        expectState(COMMENT_END_STATE);
    }   
    private int appendChar(int place, int b)
    {
        if (place == buf.length) {
            growBuffer();
        }
        buf[place] = (char)b;
        return place + 1;
    }   
    private void readCdata()
        throws Exception
    {
        int bufPos = 0;
        boolean done = false;
        while (!done) {
            // End of input inside CDATA ends the section without an error, and the collected text
            // is still reported.
            if (in == -1) {
                done = true;
            } else if (in == ']') {
                readChar();
                if (in == ']') {
                    readChar();
                    // In a run of brackets only the last two can start "]]>".
                    while (in == ']') {
                        bufPos = appendChar(bufPos, ']');
                        readChar();
                    }
                    if (in == '>') {
                        readChar();
                        done = true;
                    } else {
                        // Two brackets not followed by '>' are kept as text together with the
                        // character after them, so "]]a" adds "]]a".
                        bufPos = appendChar(bufPos, ']');
                        bufPos = appendChar(bufPos, ']');
                        bufPos = appendChar(bufPos, in);
                        readChar();
                    }   
                } else {
                    // A lone bracket is kept along with the character that followed it, as in
                    // "]x".
                    bufPos = appendChar(bufPos, ']');
                    bufPos = appendChar(bufPos, in);
                    readChar();
                }   
            } else {
                bufPos = appendChar(bufPos, in);
                readChar();
            }   
        }   
        nextToken();
        // Reported after nextToken has classified what follows "]]>", even when the section is
        // empty.
        handler.characters(new String(buf, 0, bufPos));
    }   
    private void readCharData()
        throws Exception
    {
        // any state not handled elsewhere is character data
        String text = readText('<');
        // Whitespace-only runs between tags are dropped; other text is passed untrimmed.
        if (text.trim().length() > 0) {
            handler.characters(text);
        }   
    }   
    private String readText(char ended)
        throws IOException
    {
        int bufPos = 0;
        int bufSize = buf.length;
        // nextToken has already consumed save; when it was '&', the entity's ampersand is gone, so
        // readEntity is told not to expect it.
        boolean actuallyAnEndEscape = (save == '&');
        if (!actuallyAnEndEscape) {
            buf[bufPos++] = save;
        }   
        // Stops at the terminator without consuming it and leaves nextToken to classify it; for
        // "a&lt;b<", save 'a' starts the buffer, the entity adds '<' and the result is "a<b".
        while (in != -1 && in != ended) {
            if (in == '&' || actuallyAnEndEscape) {
                if (bufPos == bufSize) {
                    growBuffer();
                    bufSize = buf.length;
                }   
                buf[bufPos++] = readEntity(actuallyAnEndEscape);
                actuallyAnEndEscape = false;
            } else {
                // normal character data, verbatim
                if (bufPos == bufSize) {
                    growBuffer();
                    bufSize = buf.length;
                }   
                buf[bufPos++] = (char)in;
                readChar();
            }   
        }   
        nextToken();
        return new String(buf, 0, bufPos);
    }   
    private char readEntity(boolean seenAmp)
        throws IOException
    {
        if (!seenAmp) {
            expectChar('&');
        }   
        // Only lt, gt, quot, amp, apos and numeric references are known, and each must be spelled
        // exactly up to ';' or expectChar throws.
        if (in == 'l') {
            expectChar('l');
            expectChar('t');
            expectChar(';');
            return '<';
        } else if (in == 'g') {
            expectChar('g');
            expectChar('t');
            expectChar(';');
            return '>';
        } else if (in == 'q') {
            expectChar('q');
            expectChar('u');
            expectChar('o');
            expectChar('t');
            expectChar(';');
            return '"';
        } else if (in == 'a') {
            expectChar('a');
            if (in == 'm') {
                expectChar('m');
                expectChar('p');
                expectChar(';');
                return '&';
            } else {
                // After 'a', anything but 'm' is taken as the start of "apos".
                expectChar('p');
                expectChar('o');
                expectChar('s');
                expectChar(';');
                return '\'';
            }   
        } else if (in == '#') {
            return readNumericEntity();
        } else {
            // in is an int, so the message shows the character's numeric code.
            throw new IOException("Invalid escape character '" + in + "'");
        }   
    }   
    private char readNumericEntity()
        throws IOException
    {
        StringBuffer digits = new StringBuffer();
        int radix = 10;
        readChar(); // eat #
        // Every character up to ';' is taken as a digit, except 'x', which switches to hex; for
        // example "&#x41;" gives radix 16 with digits "41", which is 65. A missing ';' throws at
        // the end of input.
        while (in != ';' && in != -1) {
            if (in == 'x') {
                radix = 16;
            } else {
                digits.append((char)in);
            }   
            readChar();
        }   
        expectChar(';');
        // Empty digits, as in "&#;", make parseInt throw NumberFormatException, and values above
        // 0xFFFF are cut to 16 bits by the cast.
        return (char)Integer.parseInt(digits.toString(), radix);
    }   
    private void readStartTag()
        throws Exception
    {
        // call with state == START_TAG_STATE
        expectState(START_TAG_STATE);
        String name = readName();
        handler.startElement(name);
        readAttributes();
        // "/>" closes the element at once, while ">" leaves it open for a later end tag.
        if (state == EMPTY_TAG_END_STATE) {
            expectState(EMPTY_TAG_END_STATE);
            handler.endElement(name);
        } else if (state == TAG_END_STATE) {
            expectState(TAG_END_STATE);
        }   
    }   
    private void readAttributes()
        throws Exception
    {
        skipWhitespace();
        // Each attribute begins with a NAME_STATE token once whitespace has been skipped.
        while (state == NAME_STATE) {
            readAttribute();
            skipWhitespace();
        }   
    }   
    private void readAttribute()
        throws Exception
    {
        String name = readName();
        skipWhitespace();
        // Whitespace is allowed on both sides of '=', as in a = "x".
        expectState(EQUALS_STATE);
        skipWhitespace();
        String value = readAttributeValue();
        handler.setAttribute(name, value);
    }   
    private String readAttributeValue()
        throws IOException
    {
        // Unquoted values are rejected.
        if (state != SINGLE_QUOTE_STATE && state != DOUBLE_QUOTE_STATE) {
            throw new IOException("Expected quote");
        }   
        int quoteState = state;
        // The opening quote's character becomes readText's terminator, so the other kind of quote
        // may appear inside, as in 'say "hi"'.
        char quoteChar = save;
        expectState(quoteState);
        String value;
        // The nextToken after the opening quote has already classified the next character, and the
        // same quote state there means the value is empty.
        if (state == quoteState) {
            // quick check to see if empty quotes were used
            value = "";
        } else {
            value = readText(quoteChar);
        }   
        // Consumes the closing quote token that readText left classified.
        expectState(quoteState);
        return value;
    }   
    private void readEndTag()
        throws IOException
    {
        expectState(END_TAG_START_STATE);
        // The end tag's name goes straight to the handler, and the closing '>' must follow it.
        handler.endElement(readName());
        expectState(TAG_END_STATE);
    }   
    private void nextToken()
        throws IOException
    {
        // End of input is shown as END_OF_INPUT_STATE; runStateMachine treats it as the normal
        // stop.
        if (in == -1) {
            state = END_OF_INPUT_STATE;
        } else if (in == '<') {
            // A plain '<' leaves the first name character in in, and the expectState in
            // readStartTag then turns it into a NAME_STATE token.
            state = START_TAG_STATE;
            readChar();
            if (in == '?') {
                state = PI_START_STATE;
                readChar();
            } else if (in == '/') {
                state = END_TAG_START_STATE;
                readChar();
            } else if (in == '!') {
                readChar();
                // Only one more '-' is checked for a comment; any other "<!" must continue as
                // "[CDATA[".
                if (in == '-') {
                    state = COMMENT_START_STATE;
                    expectChar('-');
                } else {
                    state = CDATA_STATE;
                    expectChar('[');
                    expectChar('C');
                    expectChar('D');
                    expectChar('A');
                    expectChar('T');
                    expectChar('A');
                    expectChar('[');
                }   
            }   
        } else if (in == '>') {
            state = TAG_END_STATE;
            save = (char)in;
            readChar();
        } else if (in == '?') {
            // '?', '/' and '-' start a name unless followed by '>' (or, for '-', by a second '-');
            // "?>" gives PI_END_STATE and "/>" gives EMPTY_TAG_END_STATE.
            state = NAME_STATE;
            save = (char)in;
            readChar();
            if (in == '>') {
                state = PI_END_STATE;
                readChar();
            }   
        } else if (in == '/') {
            state = NAME_STATE;
            save = (char)in;
            readChar();
            if (in == '>') {
                state = EMPTY_TAG_END_STATE;
                readChar();
            }   
        } else if (in == '-') {
            state = NAME_STATE;
            save = (char)in;
            readChar();
            if (in == '-') {
                state = COMMENT_END_STATE;
                readChar();
                // "--" must be followed by '>', otherwise expectChar throws.
                expectChar('>');
            }   
        } else if (in == ' ' || in == '\n' || in == '\r' || in == '\t') {
            state = WHITESPACE_STATE;
            save = (char)in;
            readChar();
        } else if (in == '=') {
            state = EQUALS_STATE;
            save = (char)in;
            readChar();
        } else if (in == '\'') {
            state = SINGLE_QUOTE_STATE;
            save = (char)in;
            readChar();
        } else if (in == '"') {
            state = DOUBLE_QUOTE_STATE;
            save = (char)in;
            readChar();
        } else {
            state = NAME_STATE;
            save = (char)in;
            readChar();
        }   
    }   
    private void readChar()
        throws IOException
    {
        in = reader.read();
        // The end-of-input marker is never recorded.
        if (in > -1 && recording) {
            record.append((char)in);
        }   
    }   
    private void expectChar(char expected)
        throws IOException
    {
        if (in != expected) {
            throw new IOException("Expected " + expected + " but was " + in);
        }   
        readChar();
    }   
    private void skipWhitespace()
        throws IOException
    {
        while (state == WHITESPACE_STATE) {
            nextToken();
        }   
    }   
    private void expectState(int expected)
        throws IOException
    {
        if (state != expected) {
            // The states are shown as their numbers.
            throw new IOException("Expected " + expected +
                " was " + state);
        }   
        // A matching state is consumed by moving on to the next token.
        nextToken();
    }   
    private String readName()
        throws IOException
    {
        int bufPos = 0;
        int bufSize = buf.length;
        if (state != NAME_STATE) {
            throw new IOException("Expected name");
        }   
        // For "<br/>" the name is "br", and the '/' and '>' that follow then give
        // EMPTY_TAG_END_STATE.
        buf[bufPos++] = save;
        // A name ends at whitespace, '=', '/', '>' or the end of input.
        while (in != ' ' && in != '\n' && in != '\r' && in != '\t' && in != '=' && in != '/' &&
                in != '>' && in != -1) {
            if (bufPos == bufSize) {
                growBuffer();
                bufSize = buf.length;
            }
            buf[bufPos++] = (char)in;
            readChar();
        }   
        nextToken();
        return new String(buf, 0, bufPos);
    }   
    private void growBuffer()
    {
        // Doubles the capacity, from 1024 to 2048 and so on, and keeps the existing characters.
        char[] newBuf = new char[buf.length * 2];
        System.arraycopy(buf, 0, newBuf, 0, buf.length);
        buf = newBuf;
    }   
}
