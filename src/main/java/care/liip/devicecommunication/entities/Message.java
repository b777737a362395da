/*
 * Holds one device message: direction, type, address, time and a semicolon-separated body whose
 * fields can be read or replaced by zero-based position. Every field access re-splits the body
 * string, and every write rebuilds and stores it, so the body string is the only stored form of
 * the fields.
 */
package care.liip.devicecommunication.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Message implements Serializable {
    private static final String BODY_SEPARATOR = ";";
    private Direction direction;
    private Type type;
    private String address;
    private Date datetime;
    private String body;

    /**
     * Starting with an empty body keeps the split in getBodyFieldList from failing on null.
     */
    public Message() {
        this.setBody("");
    }

    public Direction getDirection() {
        return this.direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getDatetime() {
        return this.datetime;
    }

    public void setDatetime(Date datetime) {
        this.datetime = datetime;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * String.split drops trailing empty fields, so for body "72;98;" position 2 gives null, as
     * does any position past the end.
     */
    public String getBodyField(int position) {
        List<String> fields = this.getBodyFieldList();
        return position < fields.size() ? fields.get(position) : null;
    }

    /**
     * A position past the end is padded first: body "72" with position 2 and value "5" becomes
     * "72;;5". A negative position makes set throw.
     */
    public void setBodyField(int position, String value) {
        List<String> fields = this.getBodyFieldList();

        if (position >= fields.size()) {
            this.extendFields(fields, position);
        }

        fields.set(position, value);
        String body = this.parseBody(fields);
        this.setBody(body);
    }

    private List<String> getBodyFieldList() {
        // Wrapped in ArrayList because Arrays.asList has a fixed size and extendFields must add to
        // it.
        List<String> fields = new ArrayList<>(Arrays.asList(this.body.split(BODY_SEPARATOR)));
        return fields;
    }

    /**
     * Joins the fields with the separator, the inverse of the split; despite its name it builds
     * the body rather than parsing it.
     */
    private String parseBody(List<String> fields) {
        StringBuilder body = new StringBuilder();

        boolean first = true;

        for (String field : fields) {
            if (!first) {
                body.append(BODY_SEPARATOR);
            }

            body.append(field);

            first = false;
        }

        return body.toString();
    }

    // Pads the list with empty fields until the given position exists
    private void extendFields(List<String> fields, int position) {
        // The index always equals the current size, so each insert appends; with size 1 and
        // position 2 it adds two empty fields.
        int index = fields.size();

        while (fields.size() <= position) {
            fields.add(index, "");
            index++;
        }
    }

    @Override
    public String toString() {
        return String.format("Message {Direction: %s, Type: %s, Datetime: %s, Address: %s, Body: %s}",
                this.getDirection(), this.getType(), this.getDatetime(), this.getAddress(), this.getBody());
    }

    public enum Direction {
        S,
        R
    }

    public enum Type {
        I,
        B,
        M,
        S,
        E,
        U,
        C,
        O,
        A,
        P,
    }
}
