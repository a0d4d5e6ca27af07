package com.daldario.cloud.integration.utils
