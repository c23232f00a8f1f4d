/*
 * Holds a password together with repeated and confirmed copies, and the constructor puts one value
 * into all three. toString masks any non-empty password as eight asterisks. setPassword ignores
 * values that start with "*", so passing that masked text back leaves the stored password
 * unchanged. validate runs its checks in order and throws on the first one that fails.
 */
package STAM;

public class Password {

    private String password;
    private String repeated;
    private String confirmed;

    private final static int MIN_LENGTH = 3;
    
    public Password(String password) {
        setPassword(password);
        setRepeated(password);
        setConfirmed(password);
    }

    @Override
    public String toString() {
        String passAst = "";
        if (password == null) {
            passAst = "";
        } else {
            if (password.length() == 0) {
                passAst = "";
            } else {
                passAst = "********";
            }
        }
        return passAst;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // Only password is filtered this way; repeated and confirmed accept any value.
        if (!password.startsWith("*")) {
            this.password = password;
        }
    }

    public String getRepeated() {
        return repeated;
    }

    public void setRepeated(String repeated) {
        this.repeated = repeated;
    }

    public String getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    /**
     * Password and repeated must each have at least 3 characters, and repeated must equal
     * confirmed. For example, "abc"/"abc"/"abd" fails with inputMessPass_2. When all of these
     * pass, the object goes on to ValidationException.checkRecord.
     */
    public void validate() throws validation.ValidationException {
        if (getPassword().length() < MIN_LENGTH) {
            throw new validation.ValidationException("inputHeaderPass_1", "inputMessPass_1");
        } else if (getRepeated().length() < MIN_LENGTH) {
            throw new validation.ValidationException("inputHeaderPass_1", "inputMessPass_1");
        } else if (!getRepeated().equals(getConfirmed())) {
            throw new validation.ValidationException("inputHeaderPass_1", "inputMessPass_2");
        }
        validation.ValidationException.checkRecord(this);
    }

}
