/*
 * A mutable holder for one uri string, which the setter can replace.
 */
package input;

public final class UriInput {
    private String uri;

    public UriInput(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
