package com.veltevio.sdkf.crash;

/**
 * A {@code DataSaverResponse} is an object containing the results of having data saved. It will
 * always contain the saved data and a file path to where it was saved.
 * <p>
 * If it was unable to save the information, 'savedSuccessfully' will be false and 'exception' will
 * contain any exception that was thrown. If it was able to successfully save the data to disk,
 * 'savedSuccessfully' will be true and 'exception' will be null.
 */
public class DataSaverResponse
{
    /** The data to be saved */
    private String data;

    /** The complete file path including the file name */
    private String filepath;

    /** If an exception was thrown this will contain it. Else it will be null */
    private Exception exception;

    /**
     * Whether or not the data was successfully saved to disk. If this is false, then there was an
     * exception thrown.
     */
    private Boolean savedSuccessfully;

    /**
     * Constructor
     * 
     * @param data The data that will be saved
     * @param filepath The file path on disk where this should be saved.
     */
    protected DataSaverResponse(String data, String filepath)
    {
        // exception and savedSuccessfully stay null until their setters are called.
        this.data = data;
        this.filepath = filepath;
    }

    /**
     * @return Return the exception thrown if there was one
     */
    public Exception getException()
    {
        return exception;
    }

    /**
     * Setters are protected, so only this package and subclasses fill in the outcome.
     */
    protected void setException(Exception exception)
    {
        this.exception = exception;
    }

    /**
     * @return Return whether the data was saved or not.
     */
    public Boolean getSavedSuccessfully()
    {
        // This is a Boolean, so it is null if the outcome was never set; unboxing it to boolean
        // would then throw NullPointerException.
        return savedSuccessfully;
    }

    protected void setSavedSuccessfully(Boolean savedSuccessfully)
    {
        this.savedSuccessfully = savedSuccessfully;
    }

    /**
     * @return Return the data that the save was attempted for
     */
    public String getData()
    {
        return data;
    }

    /**
     * @return Return the file path where the data was attempted to be saved
     */
    public String getFilepath()
    {
        return filepath;
    }

    @Override
    public String toString()
    {
        // The full data string is included, so the output grows with the saved payload.
        return "DataSaverResponse [data=" + data + ", filepath=" + filepath + ", exception=" + exception
                + ", savedSuccessfully=" + savedSuccessfully + "]";
    }
}
