package torvator;

import java.io.Serializable;

/**
 * A simplified reimplementation of java.lang.StringBuffer.
 * 
 * This class is similar to StringBuffer, except that it is no longer 
 * synchronized--multiple accesses using threads aren't protected; you must
 * provide protection yourself.
 * 
 * It does not support as many methods.
 */
public final class TextBuilder implements Serializable {

	/**
	 * Only the first count characters of value are content; the rest is spare capacity.
	 */
	private char[] value;
	private int count;
	/**
	 * When true, value may be seen elsewhere and must be copied before an in-place change.
	 */
	private boolean shared;

	/**
	 * Counts grow calls across all instances; the field is static and unsynchronized.
	 */
	private static int growCount = 0;

	/**
	 * Constructs an empty string buffer with an initial capacity of
	 * <code>16</code>.
	 */
	public TextBuilder() {
		this(16);
	}

	/**
	 * Constructs a string buffer with no characters in it and an initial
	 * capacity specified by the <code>capacity</code> argument.
	 * 
	 * @param capacity
	 *            the initial capacity.
	 */
	public TextBuilder(int capacity) {
		value = new char[capacity];
		shared = false;
	}

	/**
	 * Constructs a string buffer so that it represents the same sequence of
	 * characters as the string argument; in other words, the initial contents
	 * of the string buffer is a copy of the argument string. The initial
	 * capacity of the string buffer is <code>16</code> plus the length of the
	 * string argument.
	 * 
	 * @param str
	 *            the initial contents of the buffer.
	 */
	public TextBuilder(String str) {
		this(str.length() + 16);
		appendString(str);
	}

	public int length() {
		return count;
	}

	/**
	 * Keeps the same capacity and copies only the count live characters, then clears shared.
	 */
	private final void copyOnWrite() {
		char[] newValue = new char[value.length];
		System.arraycopy(value, 0, newValue, 0, count);
		value = newValue;
		shared = false;
	}

	/**
	 * Capacity becomes (old + 1) * 2, or the requested size if larger, e.g. 16 grows to 34; an
	 * overflowing doubling is clamped to Integer.MAX_VALUE.
	 */
	private void grow(int minimumCapacity) {
		growCount++;
		{
			int oldCapacity = value.length;
			int newCapacity = (oldCapacity + 1) * 2;
			if (newCapacity < 0) {
				newCapacity = Integer.MAX_VALUE;
			} else if (minimumCapacity > newCapacity) {
				newCapacity = minimumCapacity;
			}
			char newValue[] = new char[newCapacity];
			System.arraycopy(value, 0, newValue, 0, count);
			value = newValue;
			shared = false;
		}
	}

	/**
	 * Returns the character at the specified index of this string buffer. The
	 * first character of a string buffer is at index <code>0</code>, the next
	 * at index <code>1</code>, and so on.
	 * 
	 * @param index
	 *            the index of the desired character.
	 * @return the desired character.
	 * @exception StringIndexOutOfBoundsException
	 *                if the index argument is negative or not less than the
	 *                length of this string buffer.
	 */
	public char charAt(int index) {
		if ((index < 0) || (index >= count))
			throw new StringIndexOutOfBoundsException(index);
		return value[index];
	}

	/**
	 * Appends the string representation of the <code>Object</code> argument
	 * to this string buffer.
	 * 
	 * <p>
	 * The overall effect is exactly as if the argument were converted to a
	 * string by the method <code>String.valueOf</code>, and the characters
	 * of that string were then
	 * {@link #appendString(java.lang.String) appended}
	 * to this string buffer.
	 * 
	 * @param obj
	 *            an <code>Object</code>.
	 * @return a reference to this string buffer.
	 */
	public TextBuilder appendObject(Object obj) {
		return appendString(String.valueOf(obj));
	}

	/**
	 * Appends the string to the string buffer.
	 * <p>
	 * The characters of the <code>String</code> argument are appended, in
	 * order, to the contents of this buffer, thereby increasing its length
	 * by the length of the argument.
	 * <p>
	 *
	 * @param      str   a string.
	 * @return     a reference to this buffer.
	 */
	public TextBuilder appendString(String str) {
		// A null argument is appended as the four characters "null", as with String.valueOf.
		if (str == null) str = String.valueOf(str);
		int len = str.length();
		int newCount = count + len;
		if (newCount > value.length)
			grow(newCount);
		str.getChars(0, len, value, count);
		count = newCount;
		return this;
	}

	public TextBuilder appendChar(char c) {
		int newCount = count + 1;
		if (newCount > value.length)
			grow(newCount);
		value[count++] = c;
		return this;
	}

	/**
	 * Removes the characters in a substring of this buffer.
	 * The substring begins at the specified <code>start</code> and extends to
	 * the character at index <code>end - 1</code> or to the end of the
	 * buffer if no such character exists. If
	 * <code>start</code> is equal to <code>end</code>, no changes are made.
	 * 
	 * @param start
	 *            The beginning index, inclusive.
	 * @param end
	 *            The ending index, exclusive.
	 * @return This string buffer.
	 * @exception StringIndexOutOfBoundsException
	 *                if <code>start</code> is negative, greater than
	 *                <code>length()</code>, or greater than <code>end</code>.
	 */
	public TextBuilder delete(int start, int end) {
		if (start < 0)
			throw new StringIndexOutOfBoundsException(start);
		// An end past the length is clamped, so delete(2, 100) removes everything from index 2 on.
		if (end > count)
			end = count;
		if (start > end)
			throw new StringIndexOutOfBoundsException();
		int len = end - start;
		if (len > 0) {
			if (shared)
				copyOnWrite();
			// Shifts the tail left over the removed range; arraycopy handles the overlapping
			// source and destination.
			System.arraycopy(value, start + len, value, start, count - end);
			count -= len;
		}
		return this;
	}

	/**
	 * Converts to a string representing the data in this string buffer. A new
	 * <code>String</code> object is allocated and initialized to contain the
	 * character sequence currently represented by this string buffer. This
	 * <code>String</code> is then returned. Subsequent changes to the string
	 * buffer do not affect the contents of the <code>String</code>.
	 * 
	 * @return a string representation of the string buffer.
	 */
	public String toString() {
		// Copies the live characters, so later changes to the buffer do not reach the returned
		// String.
		return new String(value, 0, count);
	}

}
