package fr.ralronix.tool.security;

/**
 * Base class for clear (decrypted or not yet encrypted) data stored as byte[]
 * 
 * 
 */
public class ClearData
{
  /**
   * Held by reference: setData, getData and the constructor share the caller's array, so later
   * changes to it show through. Null after the no-argument constructor.
   */
  private byte[] data;

  /**
   * Constructor for deserialization of stored clear data
   */
  public ClearData()
  {
  }

  /**
   * Constructor for the given byte[]
   * 
   * @param data the clear data
   */
  public ClearData(byte[] data)
  {
    this.data = data;
  }

  /**
   * @param data the clear data to store
   */
  public void setData(byte[] data)
  {
    this.data = data;
  }

  /**
   * @return the stored clear data
   */
  public byte[] getData()
  {
    return data;
  }
}
