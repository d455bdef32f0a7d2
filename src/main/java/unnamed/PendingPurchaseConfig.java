/*
 * Immutable pair of flags for pending purchases, built through Builder. Builder starts with both
 * flags false, and build refuses a config where one-time products are not enabled, while prepaid
 * plans stay optional.
 */
package unnamed;

public final class PendingPurchaseConfig {
    public final boolean oneTimeProductsEnabled;
    public final boolean prepaidPlansEnabled;

    public PendingPurchaseConfig(boolean oneTimeProductsEnabled, boolean prepaidPlansEnabled) {
        this.oneTimeProductsEnabled = oneTimeProductsEnabled;
        this.prepaidPlansEnabled = prepaidPlansEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean getOneTimeProductsEnabled() {
        return oneTimeProductsEnabled;
    }

    public boolean getPrepaidPlansEnabled() {
        return prepaidPlansEnabled;
    }

    /**
     * Flags default to false; each enable method sets one to true and returns the builder for
     * chaining.
     */
    public static final class Builder {
        public boolean oneTimeProductsEnabled;
        public boolean prepaidPlansEnabled;

        public Builder() {}

        /**
         * Enables pending purchases for one-time products.
         *
         * <p>This must be enabled, otherwise {@link #build()} throws.
         */
        public Builder enableOneTimeProducts() {
            this.oneTimeProductsEnabled = true;
            return this;
        }

        /**
         * Enables pending purchases for prepaid plans.
         */
        public Builder enablePrepaidPlans() {
            this.prepaidPlansEnabled = true;
            return this;
        }

        /**
         * Throws IllegalArgumentException unless enableOneTimeProducts was called, whatever the
         * prepaid flag is.
         */
        public PendingPurchaseConfig build() {
            if (!oneTimeProductsEnabled) {
                throw new IllegalArgumentException(
                        "Pending purchases for one-time products must be supported.");
            }
            return new PendingPurchaseConfig(oneTimeProductsEnabled, prepaidPlansEnabled);
        }
    }
}
