// Stand-in for the Brinovio render SDK's detection record (com.brinovio.dao, part of the native
// render SDK, not available): the app only passes arrays of it through to BrinovioRenderSDK.
package com.brinovio.dao;

public class BrinovioDynamicDetectio {
}
