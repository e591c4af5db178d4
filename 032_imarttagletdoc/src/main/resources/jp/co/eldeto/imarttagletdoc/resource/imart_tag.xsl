<?xml version="1.0" encoding="UTF-8"?>
<!-- {id}.html: the details of the one tag whose id equals the target-tag-id parameter. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:param name="target-tag-id"/>
  <xsl:template match="/">
    <xsl:variable name="tag" select="//imart-tag[id = $target-tag-id][1]"/>
    <html>
      <head>
        <title><xsl:value-of select="$tag/tag-name"/></title>
      </head>
      <body>
        <h2><xsl:value-of select="$tag/tag-name"/></h2>
        <div><xsl:copy-of select="$tag/description/node()"/></div>
        <dl>
          <dt>Category</dt><dd><xsl:value-of select="$tag/category"/></dd>
          <dt>Body content</dt><dd><xsl:value-of select="$tag/body-content"/></dd>
          <xsl:if test="$tag/tag-rule">
            <dt>Rule</dt><dd><xsl:copy-of select="$tag/tag-rule/node()"/></dd>
          </xsl:if>
          <xsl:if test="$tag/since">
            <dt>Since</dt><dd><xsl:value-of select="$tag/since"/></dd>
          </xsl:if>
        </dl>
        <xsl:if test="$tag/attribute">
          <table border="1">
            <tr><th>Attribute</th><th>Type</th><th>Required</th><th>Description</th></tr>
            <xsl:for-each select="$tag/attribute">
              <tr>
                <td><xsl:value-of select="attr-name"/></td>
                <td><xsl:value-of select="type"/></td>
                <td><xsl:value-of select="required"/></td>
                <td><xsl:copy-of select="description/node()"/></td>
              </tr>
            </xsl:for-each>
          </table>
        </xsl:if>
        <xsl:if test="$tag/sample-code">
          <h3>Sample</h3>
          <pre><xsl:copy-of select="$tag/sample-code/node()"/></pre>
        </xsl:if>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
