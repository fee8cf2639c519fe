/*
 * Converts JSON numbers to and from BigInteger and BigDecimal through one shared stateless
 * INSTANCE. Reading branches on the current lexer token: integer and decimal literals are taken
 * straight from the lexer, and anything else falls back to a full parse plus a TypeUtils
 * conversion. Writing emits the number's toString text.
 */
package unnamed;

import com.talnobex.insightvision.openadsdk.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

public class BigNumberCodec implements ObjectDeserializer, ObjectSerializer {

    public final static BigNumberCodec INSTANCE = new BigNumberCodec();

    @Override
    @SuppressWarnings({"unchecked"})
    public <T> T deserialize(JsonParser parser, Type clazz, Object fieldName) {
        final JsonLexer lexer = parser.lexer;

        int token = lexer.token();

        // integer literal
        if (token == 2) {
            // An integer literal requested as BigInteger is rebuilt from its raw digit text in
            // base 10. Any other target type gets a BigDecimal.
            if (clazz == BigInteger.class) {
                String val = lexer.numberString();
                lexer.nextToken(16);
                return (T) new BigInteger(val, 10);
            } else {
                BigDecimal decimalValue = lexer.decimalValue();
                lexer.nextToken(16);

                return (T) decimalValue;
            }
        // decimal literal
        } else if (token == 3) {
            BigDecimal decimalValue = lexer.decimalValue();
            lexer.nextToken(16);
            if (clazz == BigInteger.class) {
                // Scale must lie within -100..100 before toBigInteger runs. For example, 1E+1000
                // has scale -1000 and throws NumberFormatException, while 12.75 (scale 2) becomes
                // 12.
                int scale = decimalValue.scale();
                if (scale < -100 || scale > 100) {
                    throw new NumberFormatException();
                }
                return (T) decimalValue.toBigInteger();
            }

            return (T) decimalValue;
        }

        // Any other token goes through the generic parser. A JSON null yields null, and any other
        // value is converted to the requested type.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }

        if (clazz == BigInteger.class) {
            return (T) TypeUtils.castToBigInteger(value);
        }

        return (T) TypeUtils.castToBigDecimal(value);
    }


    @Override
    public void write(SerializeContext serializer, Object object, Object fieldName, Type fieldType) {
        SerializeWriter out = serializer.out;

        // A null value is written as 0 when WriteNullNumberAsZero is set, and otherwise as null.
        if (object == null) {
            if ((out.features & SerializerFeature.WriteNullNumberAsZero.mask) != 0) {
                out.write('0');
            } else {
                out.writeNull();
            }
            return;
        }

        if (object instanceof BigInteger) {
            BigInteger val = (BigInteger) object;
            out.write(val.toString());
        } else {
            // Any object that is not a BigInteger is cast to BigDecimal, so other number types
            // throw ClassCastException.
            BigDecimal val = (BigDecimal) object;
            String outText = val.toString();
            out.write(outText);
            // When WriteClassName is on and the declared type is not BigDecimal, a zero-scale
            // value gets a trailing dot: 5 is written as "5." instead of "5".
            if ((out.features & SerializerFeature.WriteClassName.mask) != 0
                    && fieldType != BigDecimal.class
                    && val.scale() == 0) {
                out.write('.');
            }
        }
    }
}
