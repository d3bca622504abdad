/*
 * Mutable string key and value pair; the two-argument constructor sets both.
 */
package app.speedtest;

public class KeyValuePair {
    public String key;
    public String value;
    public KeyValuePair(){

    }
    public KeyValuePair(String key, String value) {
        this.value = value;
        this.key = key;
    }
}
