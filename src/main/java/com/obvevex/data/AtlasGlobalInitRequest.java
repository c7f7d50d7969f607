/*
 * Request type that declares no fields beyond those inherited from JsonData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AtlasGlobalInitRequest extends JsonData {

}
