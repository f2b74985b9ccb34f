// Stand-in for the ads SDK's ad request (under the name the code calls): carries nothing.
package ads;

public class AdConfig {
    public AdConfig(Builder builder) {
    }

    public static class Builder {
    }
}
