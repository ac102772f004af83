package auth.pkce;

/**
 * An enumeration that describes the methods used to create code challenges for the PKCE specification.
 */
public enum CodeChallengeMethod {
    PLAIN ("plain"),
    S256 ("S256");

    /**
     * Exact, case-sensitive protocol string; differs in case from the PLAIN constant name.
     */
    private final String value;

    CodeChallengeMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
