/*
 * Reads player status registers through RegisterAccess; getPsr gives 0 when no instance exists,
 * and getPsr4 keeps the low 16 bits.
 */
package torvator;

import org.bluray.system.RegisterAccess;

public class RegisterUtil {
        
    public static int getPsr(int psr) {
        RegisterAccess backend = RegisterAccess.getInstance();
        if (backend != null) {
            return backend.getPSR(psr);
        }
        return 0;
    }
    
    public static int getPsr4() {
        return RegisterAccess.getInstance().getPSR(4) & 0xffff;
    }
}
