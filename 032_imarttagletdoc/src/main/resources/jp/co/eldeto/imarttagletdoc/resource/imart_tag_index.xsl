<?xml version="1.0" encoding="UTF-8"?>
<!-- index.html: a frameset with the tag menu on the left and the tag list (main frame) on the right. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" indent="yes"/>
  <xsl:template match="/">
    <html>
      <head>
        <title>imart tag API</title>
      </head>
      <frameset cols="20%,80%">
        <frame src="imart_tag_menu.html" name="menu"/>
        <frame src="imart_tag_main.html" name="main"/>
      </frameset>
    </html>
  </xsl:template>
</xsl:stylesheet>
