// Stand-in for Cronet's engine (org.chromium.net), which no registry here serves. Nothing here
// creates one: CronetUtil.buildCronetEngine always finds no Cronet provider.
package org.chromium.net;

public abstract class CronetEngine {
}
