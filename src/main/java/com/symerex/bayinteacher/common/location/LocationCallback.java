/*
 * Receives a raw location fix and, separately, a reverse-geocoded address.
 */
package com.symerex.bayinteacher.common.location;

import com.symerex.bayinteacher.common.model.PositionEntity;

public interface LocationCallback {
    void onLocationFound(PositionEntity entity);
    void onAddressResolved(PositionEntity entity);
}
