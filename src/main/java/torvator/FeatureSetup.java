package torvator;

import org.bluray.system.RegisterAccess;

import com.aldavik.dds.services.featureAvailability.Feature;

/**
 * Reads a feature's availability from its GPR: any value but 0 enables it.
 */
public class FeatureSetup {
    public boolean isFeatureEnabled(Feature feature) {
        // Reads the register again on every call and stores the result in the feature.
        feature.setEnabled(RegisterAccess.getInstance().getGPR(feature.getGPR()) != 0);
        return feature.isEnabled();
    }
}
