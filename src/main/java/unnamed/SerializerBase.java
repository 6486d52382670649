package unnamed;

/** A serializer over an element serializer (kotlinx.serialization's collection serializers). */
public abstract class SerializerBase {
    public final ElementSerializer elementSerializer;

    protected SerializerBase(ElementSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }
}
