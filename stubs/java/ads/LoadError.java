// Stand-in for the ads SDK's load error (under the name the code calls).
package ads;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
