/*
 * Builds Gson instances that skip fields by annotation, and reformats JSON text. The two builder
 * methods create the same pair of strategy objects but register them in opposite directions. One
 * pairing hides GsonExclusionDeserializer fields on output, and the other hides
 * GsonExclusionSerializer fields on output. toPrettyFormat is independent and needs no builder.
 */
package my.com.elnefen.SSMobileUtilEngine.parser;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;
import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionSerializer;

public final class GsonExtensionUtil
{
  /**
   * Create Gson
   */
  public static final Gson createExtendedGsonBuilder()
  {
    // create an extended Gson builder
    GsonBuilder builder = new GsonBuilder();
    SerializationExclusionStrategy serializationExclusion = new SerializationExclusionStrategy();
    DeserializationExclusionStrategy deserializationExclusion = new DeserializationExclusionStrategy();
    // Serialization gets the strategy that checks GsonExclusionDeserializer, and deserialization
    // gets the one that checks GsonExclusionSerializer. A field marked GsonExclusionSerializer is
    // therefore still written but ignored when reading.
    builder.addSerializationExclusionStrategy(deserializationExclusion).addDeserializationExclusionStrategy(serializationExclusion);
    return builder.create();
  }

  public static final Gson createExtendedGsonBuilderInverseExclusionStrategy()
  {
    // create an extended Gson builder
    GsonBuilder builder = new GsonBuilder();
    SerializationExclusionStrategy serializationExclusion = new SerializationExclusionStrategy();
    DeserializationExclusionStrategy deserializationExclusion = new DeserializationExclusionStrategy();
    // Here each annotation acts in the direction it names: GsonExclusionSerializer fields are not
    // written, and GsonExclusionDeserializer fields are not read.
    builder.addSerializationExclusionStrategy(serializationExclusion).addDeserializationExclusionStrategy(deserializationExclusion);
    return builder.create();
  }
  
  private static class SerializationExclusionStrategy implements ExclusionStrategy 
  {
    private final Class<?> excludedClass;
    
    private SerializationExclusionStrategy()
    {
      this.excludedClass = null;
    }
    
    private SerializationExclusionStrategy(Class<?> excludedClass)
    {
      this.excludedClass = excludedClass;
    }
    
    public boolean shouldSkipField(FieldAttributes f) {
      return f.getAnnotation(GsonExclusionSerializer.class) != null;
    }
    
    public boolean shouldSkipClass(Class<?> clazz) {
      // Both builders use the no-arg constructor, so excludedClass is null and this matches no
      // class Gson asks about; only the field annotations exclude anything.
      return (clazz == excludedClass);
    }
  }

  private static class DeserializationExclusionStrategy implements ExclusionStrategy
  {
    private final Class<?> excludedClass;
    
    private DeserializationExclusionStrategy()
    {
      this.excludedClass = null;
    }
    
    private DeserializationExclusionStrategy(Class<?> excludedClass)
    {
      this.excludedClass = excludedClass;
    }
    
    public boolean shouldSkipField(FieldAttributes f) {
      return f.getAnnotation(GsonExclusionDeserializer.class) != null;
    }
    
    public boolean shouldSkipClass(Class<?> clazz) {
      return (clazz == excludedClass);
    }
  }
  
  public static final String toPrettyFormat(String jsonString) 
  {
    if (jsonString != null && jsonString.length() > 0)
    {
      try
      {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws for a top-level array or primitive, e.g. "[1]", so such input
        // reaches the catch and is returned unchanged, as is malformed text.
        JsonObject json = parser.parse(jsonString).getAsJsonObject();
  
        Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
        jsonString = gson.toJson(json);  
      }
      catch(Exception e)
      {
        // ignore
      }
    }
    else
    {
      // Null and empty input both come back as an empty string, never as null.
      jsonString = "";
    }

    return jsonString;
  }
}
