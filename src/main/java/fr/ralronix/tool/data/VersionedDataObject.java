package fr.ralronix.tool.data;

/**
 * Versioned data object interface.
 */
public interface VersionedDataObject
{
    /**
     * Get data object version.
     * 
     * @return data object version
     */
    String getVersion();
}
