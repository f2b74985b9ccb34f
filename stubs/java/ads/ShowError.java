// Stand-in for the ads SDK's show error (under the name the code calls).
package ads;

public class ShowError {
    public final String message;

    public ShowError(String message) {
        this.message = message;
    }
}
