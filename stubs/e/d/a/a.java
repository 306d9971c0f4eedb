// Replacement for an obfuscated runtime-permission library that no registry serves: the exception for a permission missing from the manifest.
package e.d.a;

public class a extends RuntimeException {

    public a() {
        super("No permission is declared in the manifest");
    }

    public a(String permission) {
        super(permission + ": this permission is not declared in the manifest");
    }
}
