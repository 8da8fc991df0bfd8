package fr.ralronix.tool.security;

import java.io.UnsupportedEncodingException;

/**
 * Specialized class to store strings as {@link ClearData}
 *
 * 
 */
public class StringClearData extends ClearData
{

  /**
   * Constructor for deserialization to a string,
   */
  public StringClearData()
  {
    super();
  }

  /**
   * Constructor for deserialization to string of the given byte[],
   * obtained with {@link StringClearData#getData()}
   * 
   * @param data array for deserialization
   */
  public StringClearData(byte[] data)
  {
    // The data is expected to be UTF-8, as produced by getData of another instance.
    super (data);
  }

  /**
   * Constructor for serialization of the given string
   * 
   * @param stringData the string to store
   */
  public StringClearData(String stringData)
  {
    setStringData (stringData);
  }
  
  
  /**
   * Stores {@link String} in utf-8 byte[]
   * 
   * @param stringData string to store
   */
  public void setStringData (String stringData)
  {
    try {
      // getStringData must decode with this same charset; a null string throws
      // NullPointerException.
      setData (stringData.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e) {
      // UTF-8 support is required of every JVM, so this only converts the checked exception.
      throw new RuntimeException ("Failed to convert string to byte[]", e);
    }
  }

  /**
   * Returns utf-8 encoded byte[] as String
   * 
   * @return the string represented by stored byte[]
   */
  public String getStringData ()
  {
    try {
      // Before any data is set this passes null, and the String constructor throws
      // NullPointerException.
      return new String(getData(), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      throw new RuntimeException ("Failed to convert byte[] to string", e);
    }
  }

}
