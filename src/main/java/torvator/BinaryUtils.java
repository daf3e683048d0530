package torvator;

public class BinaryUtils
{

  /**
   * Two uppercase hex digits per byte, e.g. {0x0A,0xFF} gives "0AFF".
   */
  public static String toHexString(byte[] bytes)
  {
    StringBuffer hexString = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) 
    {
      if (unsignedByte(bytes[i]) < 0x10)
      {
        hexString.append('0');
      }
      hexString.append(Integer.toHexString(unsignedByte(bytes[i])).toUpperCase());
    }
    return hexString.toString();
  }
  public static String formatUuid(String uuid){
  	// Left-pads with zeros to 32, e.g. "1F" becomes 30 zeros then "1F"; input needs at least 32
  	// characters after padding.
  	if(uuid.length()<32){
  		uuid = "00000000000000000000000000000000".substring(0,"00000000000000000000000000000000".length()-uuid.length())+uuid;
  	}
    // Splits as 8-4-4-4-12.
    return uuid.substring(0,8)+"-"+uuid.substring(8,12)+"-"+
           uuid.substring(12,16)+"-"+uuid.substring(16,20)+"-"+
           uuid.substring(20,32);
  }
  
  /**
   * Writes the low bytes of an int value as characters with big-endian ordering.
   * Two bytes are written, or three if more than two are requested.
   *
   * @param value the value to write out.
   * @param bytes the number of bytes to write out.
   * @return the bytes written as a string of characters.
   */
  public static String intToBytes (int value, int bytes)
  {
    StringBuffer buffer = new StringBuffer(bytes);

    if(bytes > 2)
      buffer.append((char)((value & 0x00ff0000) >>> 16));
    buffer.append((char)((value & 0x0000ff00) >>> 8));
    buffer.append((char)(value & 0x000000ff));

    return buffer.toString();
  }

  private static int unsignedByte(byte b) 
  {
    // Masks to 0..255, so byte -1 becomes 255.
    return ((char)b) & 0xFF;
  }

  public static String parentDirectory(String path)
  {
    // Backslash wins over slash; with neither separator, lastIndexOf gives -1 and substring
    // throws.
    int position = path.lastIndexOf("\\");
    if (position != -1) 
    {
       return path.substring(0, position);
    } 
    else 
    {
       return path.substring(0, path.lastIndexOf("/"));
    }
  }
}
